package app.ui

import data.Repository
import app.editor.ResetEditorCoroutine

/** The file browser's Close button: refreshes the file manager with a reset coroutine bound to it. */
suspend fun closeBrowser(files: Repository) {
    files.refresh(ResetEditorCoroutine(files))
}

/** [closeBrowser] as the coroutine block a launcher takes. */
internal class BrowserCloseJob(private val files: Repository, c: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = closeBrowser(files)
}
