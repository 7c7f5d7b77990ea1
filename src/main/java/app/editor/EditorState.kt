package app.editor

/** Immutable UI state of an editor session. */
data class EditorState(
    val connectedTo: String?,
    val path: String,
    val entries: List<RemoteEntry>,
    val busy: Boolean,
    val message: String?,
    val isError: Boolean,
)
