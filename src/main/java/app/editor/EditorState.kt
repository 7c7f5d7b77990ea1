package app.editor

/** Immutable UI state of an editor session. */
data class State(
    val connectedTo: String?,
    val path: String,
    val entries: List<String>,
    val busy: Boolean,
    val message: String?,
    val isError: Boolean,
)
