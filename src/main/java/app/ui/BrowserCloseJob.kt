package app.ui

import editorcontrol.EditorActions
import app.editor.ResetEditorCoroutine

/** The file browser's Close button: refreshes the file manager with a reset coroutine bound to it. */
suspend fun closeBrowser(files: EditorActions) {
    files.refresh(ResetEditorCoroutine(files))
}

/** [closeBrowser] as the coroutine block a launcher takes. */
internal class BrowserCloseJob(private val files: EditorActions, c: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = closeBrowser(files)
}
