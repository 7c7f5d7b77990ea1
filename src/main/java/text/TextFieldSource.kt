package text

/** The text source a text field's state is built from. */
interface TextFieldSource
