package app.ui

import editorcontrol.EditorActions
import app.editor.EditorState
import kotlinx.coroutines.CoroutineScope
import app.editor.SubmitAction

/** The file browser's Refresh button: lists the open folder again. */
internal class BrowserRefreshJob(private val files: EditorActions, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        files.refresh(SubmitAction(1, files, files.stateFlow.value.path, null))
    }
}
