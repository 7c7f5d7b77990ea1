package app.editor

import editorcontrol.EditorActions
import paths.FileNames

/**
 * Kind 1 lists the folder [path] of the open storage; kind 0 makes the folder named [path] (the
 * new-folder dialog's text) in the current one and lists the current one again.
 */
class SubmitAction(
    private val kind: Int,
    private val repo: EditorActions,
    private val path: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val current = repo.stateFlow.value.path
        if (kind == 0) repo.currentStorage().mkdir(FileNames.childPath(current, path))
        repo.refreshItems(if (kind == 0) current else path)
    }
}
