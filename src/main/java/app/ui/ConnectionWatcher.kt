package app.ui

import androidx.compose.runtime.MutableState
import app.editor.EditorState
import kotlinx.coroutines.delay
import sh.codetor.App

/**
 * With no connection yet, waits 400 ms and, if there is still no connection and no operation
 * running, refreshes.
 */
internal class ConnectionWatcher(
    private val app: App,
    private val state: MutableState<EditorState>,
) {
    suspend fun run() {
        if (state.value.connectedTo != null) return
        delay(400)
        val repo = app.files
        val current = repo.editorState.value
        // Re-reads the repository's current state after the delay, and skips the refresh if it
        // connected or another operation started meanwhile.
        if (current.connectedTo != null || current.busy) return
        repo.refresh()
    }
}
