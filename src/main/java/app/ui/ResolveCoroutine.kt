/*
 * Suspend callable that wraps the input text and the entry's path in a SaveTextCoroutine and
 * returns whatever repository.refresh returns for it.
 */
package app.ui

import editorcontrol.EditorActions
import app.editor.SaveTextCoroutine
import app.editor.RemoteEntry

class ResolveCoroutine(
    private val repository: EditorActions,
    private val config: RemoteEntry
) {
    suspend operator fun invoke(input: String): Any? {
        return repository.refresh(
            SaveTextCoroutine(
                repository,
                input,
                config.path,
                null
            )
        )
    }
}
