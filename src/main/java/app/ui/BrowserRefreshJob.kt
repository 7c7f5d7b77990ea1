package app.ui

import adb.Repository
import app.editor.EditorState
import kotlinx.coroutines.CoroutineScope
import app.editor.SubmitAction

internal class HostRefreshJob(private val model: Repository, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        model.refresh(SubmitAction(1, model, model.stateFlow.value.path, null))
    }
}
