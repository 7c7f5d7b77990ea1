/*
 * Puts text carried by a broadcast onto the system clipboard as plain text labelled "brterminal".
 */
package sh.codetor.service

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Base64

class ClipboardReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val b64 = intent.getStringExtra("b64")
        // A "b64" extra takes priority and is decoded as UTF-8. Otherwise the "text" extra is
        // used. If neither extra is present, the clipboard is left untouched.
        val text = if (b64 != null) {
            String(Base64.decode(b64, Base64.DEFAULT), Charsets.UTF_8)
        } else {
            intent.getStringExtra("text") ?: return
        }
        context.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("brterminal", text))
    }
}
