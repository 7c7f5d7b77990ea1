/*
 * Copies a key from a content Uri into the store's keys directory under the name safeFileName
 * returns, limits the file to owner read and write, then asks the store to refresh.
 */
package app.ssh

import android.content.ContentResolver
import android.net.Uri
import android.system.Os
import keys.SshKeyStore
import java.io.File
import java.io.FileOutputStream

class KeyFileWriter(
    private val store: SshKeyStore,
    private val keyFileName: String,
    private val resolver: ContentResolver,
    private val uri: Uri,
) {
    suspend fun create() {
        store.keysDir().mkdirs()
        val dst = File(store.keysDir(), SshKeyStore.safeFileName(keyFileName))
        resolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(dst).use { output -> input.copyTo(output) }
        }
        Os.chmod(dst.path, "600".toInt(8))
        store.refresh()
    }
}
