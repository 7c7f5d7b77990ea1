package app.ui

/** A toggle option, shown by its [label]. */
data class Toggle(override val label: String) : LabeledItem
