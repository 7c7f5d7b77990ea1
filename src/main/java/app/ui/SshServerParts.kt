package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.setup2.AppLocale
import app.site.SiteActionRunner
import app.speech.SpeechLambda
import app.sshd.SshdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R

/** The SSH server section's switch (SpeechLambda 4: saved setting, then start or stop) and root password (PasswordChangeJob), run on [scope]. */
class SshServerControl(private val scope: CoroutineScope) {
    fun setEnabled(app: App, enabled: Boolean) { SpeechLambda(app, 4, scope)(enabled) }

    @Suppress("UNCHECKED_CAST")
    fun setPassword(app: App, password: MutableState<*>, status: MutableState<*>) {
        scope.launch(block = PasswordChangeJob(app, password as MutableState<String>, status as MutableState<String>))
    }
}

// The section calls the controller as app.sshServer(), its running state isRunning() and its authorized key count passwordCount().
operator fun SshdController.invoke() = this
fun SshdController.isRunning() = isSshdRunning()
fun SshdController.passwordCount() = countAuthorizedKeys()

/** Whether root can log in with a password: false while the guest's root account has none. */
suspend fun checkSshLogin(app: App, result: MutableState<Boolean?>) { result.value = app.sshServer.hasRootPassword() }

/** Appends the public key in [keyState] to the guest's authorized_keys (SiteActionRunner 7); [message] gets the key count. */
fun addAuthorizedKey(app: App, keyState: MutableState<*>, message: MutableState<*>) { SiteActionRunner(app, keyState, message, 7)() }

/** Opens the SSH server help page in the app's language. */
fun showSshServerHelp(context: Context) { SpeechLambda(context, 3, AppLocale.resolveLanguage())("ssh") }

val SshServerHelpLabel: @Composable () -> Unit = { Text(stringResource(R.string.ssh_server_help)) }
val PublicKeyFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.public_key_label)) }

@Composable
fun CommandText(text: String, modifier: Modifier) = StyledText(text, modifier)

@Composable
fun SmallActionButton(icon: ImageVector, label: String, enabled: Boolean = true, onClick: () -> Unit) =
    LabeledButton(icon, label, enabled, onClick = onClick)

/** The SSH server section (SshKeysLambda kind 1): switch, status, addresses, root password and authorized keys. */
@Composable
fun SshServerSection() {
    val context = LocalContext.current
    val app = context.applicationContext as App
    val scope = rememberCoroutineScope()
    val control = remember { SshServerControl(scope) }
    val enabled = app.prefs.sshServerEnabled.collectAsState()
    val status = app.sshServer.status.collectAsState()
    val message = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val publicKey = remember { mutableStateOf("") }
    val switchState = remember { mutableStateOf(enabled.value) }
    val statusState = remember { mutableStateOf(status.value) }
    LaunchedEffect(enabled.value, status.value) {
        switchState.value = enabled.value
        statusState.value = status.value
    }
    Column(Modifier.padding(16.dp)) {
        SshKeysLambda(app, context, control, switchState, message, statusState, password, publicKey)(this)
    }
}
