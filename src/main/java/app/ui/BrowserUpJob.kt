/*
 * Reads the path from the editor state flow, drops trailing slashes and the last segment, then
 * refreshes the file actions with a SubmitAction for that parent.
 */
package app.ui

import app.editor.SubmitAction
import editorcontrol.EditorActions
import kotlinx.coroutines.CoroutineScope

/** The file browser's Up button: lists the parent of the open folder. */
internal class BrowserUpJob(private val files: EditorActions, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cwd = files.stateFlow.value.path
        val newCwd = cwd.trimEnd('/').let { path ->
            val parent = path.lastIndexOf('/').let { if (it == -1) "" else path.substring(0, it) }
            // "/a/b/" yields "/a"; "/a", "/" and a slash-free name leave an empty parent, which
            // becomes the root "/".
            if (parent.isEmpty()) "/" else parent
        }
        files.refresh(SubmitAction(1, files, newCwd, null))
    }
}
