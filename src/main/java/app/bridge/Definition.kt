package app.bridge

/**
 * Immutable value; equality and copy() cover all five string fields.
 */
internal data class Definition(
    val id: String,
    val title: String,
    val install: String,
    val start: String,
    val hint: String,
)
