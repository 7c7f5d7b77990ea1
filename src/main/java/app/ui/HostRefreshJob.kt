package app.ui

import adb.Repository
import app.editor.EditorState
import app.editor.SubmitAction

internal class HostRefreshJob(private val model: Repository) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless the editor state is currently Ready.
        model.refresh(SubmitAction(1, model, (model.stateFlow.value as EditorState.Ready).path, null))
    }
}
