package app.layout

/** The text a text-field layout shows. */
interface TextFieldSource
