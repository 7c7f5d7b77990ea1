/*
 * Re-lists the given entry's path through the editor actions, submitting the same SubmitAction
 * shape the Refresh button uses for the open folder.
 */
package app.ui

import editorcontrol.EditorActions
import app.editor.RemoteEntry
import app.editor.SubmitAction
import kotlinx.coroutines.CoroutineScope

internal class SaveHostJob(private val model: EditorActions, private val item: RemoteEntry, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        model.refresh(SubmitAction(1, model, item.path, null))
    }
}
