/*
 * Runs one deferred UI action chosen by kind, casting holder and payload to whatever that case
 * needs. A kind paired with the wrong object types throws ClassCastException when invoked.
 */
package app.ui

import app.setup2.AppLocale
import androidx.compose.runtime.MutableState
import app.assistant.VoiceAssistant
import app.editor.RemoteEntry
import keys.SshKeyStore
import app.ssh.Server
import app.ssh.ItemStore
import app.ssh.Snippet
import app.ssh.SshKey
import app.terminal.TermTab
import app.terminal.TerminalSessionManager
import sh.codetor.App
import sh.codetor.R
import android.content.Context
import java.io.File

class ActionRunner(
    private val holder: Any?,
    private val kind: Int,
    private val payload: Any?,
): () -> Unit {
    override fun invoke() {
        // The casts to generic MutableState and ItemStore cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0    -> (payload as MutableState<RemoteEntry?>).value = holder as RemoteEntry

            1    -> {
                // Deletes the private key file and its .pub twin, then reloads so the store no
                // longer lists them; a file that is already gone is skipped without error.
                val name = (payload as SshKey).name
                val store = holder as SshKeyStore
                File(store.keyDir(), name).delete()
                File(store.keyDir(), "$name.pub").delete()
                store.reload()
            }

            2    -> {
                val entry = payload as Server
                // For port 2222, user dev and host box this gives ssh -p 2222 dev@box.
                val line = "ssh -p ${entry.port} ${entry.user}@${entry.host}"
                AppDialogs.copyToClipboard((holder as Context), line, AppLocale.localizedString(R.string.ssh_line_copied))
            }
            // Installs the OpenSSH client first when ssh is missing.
            3 -> {
                val entry = payload as Server
                val title = entry.name
                // exec replaces the shell with ssh, so the tab's session ends when ssh exits.
                val command = "command -v ssh >/dev/null || apk add -q openssh-client-default openssh-keygen; exec ${entry.sshCommand()}"
                (holder as (String, String) -> Unit).invoke(title, command)
            }
            4    -> (holder as App).servers.remove(payload as Server)
            5    -> (holder as VoiceAssistant).selectTab((payload as TermTab).tabId)

            6    -> (holder as TerminalSessionManager).closeSession(((payload) as TermTab).session)
            7    -> (payload as MutableState<Snippet?>).value = holder as Snippet
            else -> (holder as ItemStore<Snippet>).remove(payload as Snippet)
        }
    }
}
