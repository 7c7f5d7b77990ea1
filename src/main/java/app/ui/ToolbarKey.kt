package app.ui

/** A key of the terminal's extra-keys row: [Code] sends a key code, [LabeledText] types its text, [Toggle] and [Exit] act. */
interface ToolbarKey {
    fun label(): String

    /** The extra-keys row's names for the key kinds. */
    companion object {
        fun Direct(label: String, keyCode: Int): ToolbarKey = Code(label, keyCode)
        fun Agent(text: String): ToolbarKey = LabeledText(text)
        fun Toggle(label: String): ToolbarKey = app.ui.Toggle(label)
        val Exit: ToolbarKey = app.ui.Exit.INSTANCE
    }
}

/** A key shown by its [label]. */
interface LabeledItem : ToolbarKey {
    val label: String

    override fun label(): String = label
}

/** A key that types [text] into the terminal. */
data class LabeledText(val text: String) : LabeledItem {
    override val label: String get() = text
}

val ToolbarKey.label: String get() = label()
