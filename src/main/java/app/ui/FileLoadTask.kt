package app.ui

import data.Repository
import app.editor.ResetEditorCoroutine

/**
 * Refreshes the repository with a reset coroutine bound to that same repository.
 */
suspend fun loadFile(viewModel: Repository) {
    viewModel.refresh(ResetEditorCoroutine(viewModel))
}
