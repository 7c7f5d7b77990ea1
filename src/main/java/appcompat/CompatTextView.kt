package appcompat

typealias CompatTextView = android.widget.TextView
