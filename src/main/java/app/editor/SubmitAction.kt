package app.editor

import editorcontrol.EditorActions

/**
 * Lists a folder of the open storage: kind 1 opens [path] as given, kind 0 a path typed by the
 * user, taken relative to the current folder unless it starts with '/'.
 */
class SubmitAction(
    private val kind: Int,
    private val repo: EditorActions,
    private val path: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val current = repo.stateFlow.value.path
        repo.refreshItems(if (kind == 0 && !path.startsWith("/")) current.trimEnd('/') + "/" + path else path)
    }
}
