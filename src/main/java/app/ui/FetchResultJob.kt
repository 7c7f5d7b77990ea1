package app.ui

import editorcontrol.EditorActions
import androidx.compose.runtime.MutableState
import app.editor.FetchEntryLambda
import app.editor.RemoteEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchResultJob(
    private val files: EditorActions,
    private val item: RemoteEntry,
    private val binaryState: MutableState<RemoteEntry?>,
    private val openedState: MutableState<Pair<RemoteEntry, String>?>,
    c: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // The fetch runs on the IO dispatcher through refresh, so a read that fails shows as the
        // error message. A null result leaves both states unchanged; otherwise only one of them is set.
        val text = files.refresh { withContext(Dispatchers.IO, FetchEntryLambda(files, item, null)) } ?: return
        // A NUL character within the first 8000 characters marks the entry as binary.
        if (text.take(8000).contains('\u0000')) binaryState.value = item
        else openedState.value = item to text
    }
}
