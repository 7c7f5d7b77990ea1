package app.ui

import data.Repository
import app.editor.ResetEditorCoroutine

/**
 * Refreshes the repository with a reset coroutine bound to that same repository.
 */
suspend fun loadFile(viewModel: Repository) {
    viewModel.refresh(ResetEditorCoroutine(viewModel))
}

/** [loadFile] as the coroutine block a launcher takes. */
internal class FileLoadTask(private val viewModel: Repository, c: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadFile(viewModel)
}
