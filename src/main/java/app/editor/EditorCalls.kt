package app.editor

import editorcontrol.EditorActions

/** The reset to the guest's own files, as a block for [EditorActions.refresh]. */
class ResetEditorCoroutine(private val repo: EditorActions) : suspend () -> Unit {
    override suspend fun invoke() = repo.resetEditorCoroutine()
}
