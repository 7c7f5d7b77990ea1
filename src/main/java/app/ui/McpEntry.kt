/*
 * Immutable record pairing a name and detail text with a success flag.
 */
package app.ui

data class McpEntry(
    val name: String,
    val detail: String,
    val ok: Boolean,
)
