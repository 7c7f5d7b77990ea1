package app.editor

import app.setup2.editorBaseUrl
import app.setup2.editorFiles
import app.translit.downloadModelFiles
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Downloads the web editor's files (sha256 checked) into editorDir; on failure a later start tries again. */
class EditorLoader(private val editor: EditorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ok = editor.app.assistant.tts.downloadModelFiles("editor", editor.editorDir, editorBaseUrl, editorFiles.keys.toList(), editorFiles)
        editor.stateFlow.value = ok
        if (!ok) editor.ready = false
    }
}
