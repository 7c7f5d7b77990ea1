/*
 * Imports an SSH key from a content Uri into the key store on the IO dispatcher, then reports the
 * result through two Compose states: a localized message and a failure flag that is true only when
 * the write threw.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.setup2.AppLocale
import app.ssh.KeyFileWriter
import keys.SshKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.codetor.R

suspend fun importKey(
    uri: Uri,
    keyStore: SshKeyStore,
    context: Context,
    messageState: MutableState<String>,
    failedState: MutableState<Boolean>
) {
    // Takes the text after the last '/' and then after the last ':' of the final path segment, so
    // "primary:keys/id_ed25519" gives "id_ed25519"; a Uri with no path segment gets
    // "imported_key".
    val displayName = uri.lastPathSegment?.substringAfterLast('/')?.substringAfterLast(':') ?: "imported_key"
    runCatching {
        context.contentResolver.let { cr ->
            withContext(Dispatchers.IO) {
                KeyFileWriter(keyStore, displayName, cr, uri).create()
            }
        }
    }.onSuccess {
        messageState.value = AppLocale.localizedString(R.string.setup_key_imported, displayName)
        failedState.value = false
    }.onFailure { e ->
        messageState.value = AppLocale.localizedString(R.string.error_message, e.message ?: e.javaClass.simpleName)
        failedState.value = true
    }
}
