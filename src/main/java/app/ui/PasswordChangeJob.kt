/*
 * Sets the root password from the typed text by running chpasswd through the app environment, then
 * reports the outcome in status and clears the field.
 */
package app.ui

import app.setup2.AppLocale
import androidx.compose.runtime.MutableState
import sh.codetor.App
import sh.codetor.R
import util.ShellQuoting

internal class PasswordChangeJob(
    private val app: App,
    private val password: MutableState<String>,
    private val status: MutableState<String>,
    c: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()
    // Pipes the shell-quoted "root:<password>" line into chpasswd.
    suspend operator fun invoke() {
        val sshd = app.sshServer
        val raw = password.value
        // Quoting the whole pair keeps spaces or quotes in the password from splitting the shell
        // command.
        val command = "printf '%s\\n' " + ShellQuoting.shellQuote("root:$raw") + " | chpasswd"
        val result = app.env.runScript(command, 5 * 60_000L)
        status.value = if (result.isSuccess) AppLocale.localizedString(R.string.ssh_status_updated) else result.output
        // The field is cleared on failure too.
        password.value = ""
    }
}
