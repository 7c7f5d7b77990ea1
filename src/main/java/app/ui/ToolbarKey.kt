package app.ui

/** A key of the extra-keys toolbar, shown by its [label]: [Code], [LabeledText], [Exit] or [Toggle]. */
interface ToolbarKey {
    val label: String
}

typealias LabeledItem = ToolbarKey

/** A key that types its [text]. */
data class LabeledText(val text: String) : ToolbarKey {
    override val label: String get() = text
}
