/*
 * Groups five strings into one value compared field by field.
 */
package app.bridge

data class Definition(
    val id: String,
    val title: String,
    val install: String,
    val command: String,
    val detail: String,
)
