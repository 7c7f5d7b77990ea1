package app.ui

import adb.Repository
import app.editor.RemoteEntry
import app.editor.SubmitAction

internal class SaveHostJob(private val model: Repository, private val item: RemoteEntry) {
    suspend operator fun invoke() {
        // Refreshes the entry's own path, not the current editor path.
        model.refresh(SubmitAction(1, model, item.path, null))
    }
}
