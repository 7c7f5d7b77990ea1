package editorcontrol

import androidx.compose.runtime.mutableStateOf
import app.bridge.ProotRunner
import app.editor.EditorState
import app.editor.RemoteEntry
import app.editor.Storage
import app.editor.resetEditorCoroutine
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The file manager: the open [Storage] in [storage] (guest rootfs, SFTP or FTP) and the listing
 * state the screen shows. [knownHosts] holds the SFTP host keys, [downloads] the downloaded files.
 */
class EditorActions(val executor: ProotRunner, val knownHosts: File, val downloads: File) {
    val stateFlow = MutableStateFlow(EditorState(null, "/", emptyList(), false, null, false))
    val editorState: StateFlow<EditorState> get() = stateFlow
    var storage: Storage? = null
    /** The file open in the editor with its text, and the last file refused as binary. */
    val opened = mutableStateOf<Pair<RemoteEntry, String>?>(null)
    val binary = mutableStateOf<RemoteEntry?>(null)
    /** The server whose connect dialog the Files tab shows, with its protocol (a server row's Files sets it too). */
    val pending = mutableStateOf<Any?>(null)

    /** Lists [path] of the open storage into the state, folders first, then by name. */
    fun refreshItems(path: String) {
        val items = storage!!.list(path).sortedWith(compareBy<RemoteEntry>({ !it.isDir }, { it.name.lowercase() }))
        stateFlow.value = stateFlow.value.copy(path = path, entries = items)
    }

    /** Runs [action] off the main thread with busy set; a failure becomes the error message, a cancellation only clears busy. */
    suspend fun <T> refresh(action: suspend () -> T): T? {
        stateFlow.value = stateFlow.value.copy(busy = true, message = null, isError = false)
        return try {
            withContext(Dispatchers.IO) { action() }.also { stateFlow.value = stateFlow.value.copy(busy = false) }
        } catch (e: CancellationException) {
            stateFlow.value = stateFlow.value.copy(busy = false)
            throw e
        } catch (e: Exception) {
            stateFlow.value = stateFlow.value.copy(busy = false, message = e.message ?: e.javaClass.simpleName, isError = true)
            null
        }
    }

    /** Opens the guest's own files again. */
    suspend fun refresh() {
        refresh { resetEditorCoroutine() }
    }

    /** Closes the open storage and clears the listing. */
    fun stopAll() {
        runCatching { storage?.close() }
        storage = null
        stateFlow.value = EditorState(null, "/", emptyList(), false, null, false)
    }
}
