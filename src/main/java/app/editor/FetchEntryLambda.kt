/*
 * Gives the file manager a remote file's contents as one string, or null when no storage is
 * connected.
 */
package app.editor

import editorcontrol.EditorActions
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

/** Reads [entry] from the open storage as UTF-8 text. */
class FetchEntryLambda(
    private val repo: EditorActions,
    private val entry: RemoteEntry,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val storage = repo.storage ?: return null
        val out = ByteArrayOutputStream()
        // The whole file is copied into memory first, and decoding waits until retrieve returns.
        storage.retrieve(out, entry.path)
        return out.toString("UTF-8")
    }
}
