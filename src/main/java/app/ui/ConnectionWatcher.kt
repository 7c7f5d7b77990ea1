package app.ui

import androidx.compose.runtime.MutableState
import app.editor.EditorState
import kotlinx.coroutines.delay
import sh.codetor.App

/**
 * Se ainda não houver conexão, espera 400 ms e, caso continue sem conexão e sem
 * operação em andamento, refaz o registro.
 */
internal class ConnectionWatcher(
    private val app: App,
    private val state: MutableState<EditorState>,
) {
    suspend fun run() {
        if (state.value.connectedTo != null) return
        delay(400)
        val repo = app.files
        val c = repo.editorState.value
        // Re-reads the repository's current state after the delay, and skips the refresh if it
        // connected or another operation started meanwhile.
        if (c.connectedTo != null || c.busy) return
        repo.refresh()
    }
}
