/*
 * Renders one of two Compose column bodies, picked by kind: a key-management bottom sheet or an
 * SSH server settings section. Each secondary constructor fixes kind and puts its typed arguments
 * into the shared untyped fields viewModel, context and onAction. invoke casts those fields back
 * in the same positions, so a field's name does not say what it holds in a given mode. The
 * MutableState holders come from the caller and stay shared with it, and kind 1 reuses them for a
 * switch value, error text, status text, password and public key.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ssh.SshKey
import sh.codetor.App
import sh.codetor.R

// kind 0 is ModalBottomSheet content, kind 1 is Section content
class SshKeysLambda private constructor(
    val kind: Int,
    val viewModel: Any?,
    val context: Any?,
    val onAction: Any?,
    val keysState: MutableState<*>,
    val titleState: MutableState<*>,
    val subtitleState: MutableState<*>,
    val nameState: MutableState<*>,
    val publicKeyState: MutableState<*>
) : @Composable (ColumnScope) -> Unit {

    /**
     * Sheet mode stores keyManager in viewModel, keyDialogs in context and onAction as is. The
     * kind 0 branch of invoke casts them back in exactly that order.
     */
    constructor(
        onAction: () -> Unit,
        keysState: MutableState<*>,
        titleState: MutableState<*>,
        subtitleState: MutableState<*>,
        nameState: MutableState<*>,
        publicKeyState: MutableState<*>,
        keyDialogs: SshKeyDialogs,
        keyManager: SshKeyManager
    ) : this(0, keyManager, keyDialogs, onAction, keysState, titleState, subtitleState, nameState, publicKeyState)

    /**
     * Section mode stores app in viewModel, context in context and serverControl in onAction. The
     * kind 1 branch then needs keysState to hold a Boolean and the other four holders to hold
     * Strings, or its casts throw during composition.
     */
    constructor(
        app: App,
        context: Context,
        serverControl: SshServerControl,
        keysState: MutableState<*>,
        titleState: MutableState<*>,
        subtitleState: MutableState<*>,
        nameState: MutableState<*>,
        publicKeyState: MutableState<*>
    ) : this(1, app, context, serverControl, keysState, titleState, subtitleState, nameState, publicKeyState)

    /**
     * The unchecked casts are onAction to a function type and the MutableState<*> holders to typed
     * lists and strings, which the type system cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Only 0 selects the sheet, and every other kind value renders the server section.
        when (kind) {
            0 -> {
                // In both header buttons the caller's callback runs before the dialog is
                // requested.
                val onSheetAction = onAction as () -> Unit
                val keyDialogs = context as SshKeyDialogs
                val keyManager = viewModel as SshKeyManager
                Column(
                    Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        stringResource(R.string.ssh_keys_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ModalSheetAction(
                            AppIcons.Add,
                            stringResource(R.string.dialog_enter),
                            Modifier.weight(1f),
                            onClick = {
                                onSheetAction()
                                keyDialogs.showEnterDialog()
                            }
                        )
                        ModalSheetAction(
                            AppIcons.Generate,
                            stringResource(R.string.manage_keys_generate_prompt_label),
                            Modifier.weight(1f),
                            onClick = {
                                onSheetAction()
                                keyDialogs.showGenerateDialog()
                            }
                        )
                    }
                    // In this mode keysState must hold a List<SshKey>. The extra full-width action
                    // appears only while at least one key has selected set, so an empty list or no
                    // selection hides it.
                    val keys = keysState.value as List<SshKey>
                    if (keys.any { it.selected }) {
                        ModalSheetAction(
                            AppIcons.Delete,
                            stringResource(R.string.manage_keys_load_file),
                            Modifier.fillMaxWidth(),
                            onClick = { keyManager.loadKeyFile() }
                        )
                    }
                    LoadingIndicator(stringResource(R.string.manage_keys_hint))
                }
                // heightIn caps the list at 560dp, so a long key list scrolls inside the sheet
                // instead of growing it.
                LazyColumn(
                    Modifier.fillMaxWidth().heightIn(max = 560.dp).padding(top = 8.dp, bottom = 24.dp)
                ) {
                    // The rows get the same state holders and helpers as the header, so both read
                    // and change one shared state.
                    sshKeyItems(
                        onSheetAction,
                        keysState,
                        titleState,
                        subtitleState,
                        nameState,
                        publicKeyState,
                        keyDialogs,
                        keyManager
                    )
                }
            }
            else -> {
                // These casts match the section-mode constructor, which put app in viewModel and
                // serverControl in onAction.
                val app = viewModel as App
                val serverControl = onAction as SshServerControl
                // The Switch shows keysState but never writes it. A toggle only calls setEnabled,
                // so the switch moves only when something else updates keysState.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.ssh_server_enable), Modifier.weight(1f))
                    Switch(
                        checked = keysState.value as Boolean,
                        onCheckedChange = { enabled -> serverControl.setEnabled(app, enabled) }
                    )
                }
                // collectAsState subscribes to the server's address flow, so this section
                // recomposes whenever the list changes.
                val addresses = app.sshServer().addresses.collectAsState()
                // remember keeps the login result across recompositions. It stays null until
                // checkSshLogin sets it.
                val loginState = remember { mutableStateOf<Boolean?>(null) }
                val error = titleState.value as String
                // Keying the effect on the error text reruns the login check each time that text
                // changes and cancels any run still in progress.
                LaunchedEffect(error) {
                    checkSshLogin(app, loginState)
                }
                // The colour comes from isRunning at composition time, so it updates only when
                // something else triggers recomposition.
                StatusText(
                    subtitleState.value as String,
                    color = if (app.sshServer().isRunning()) ColorTokens.Success else ColorTokens.Muted
                )
                if (addresses.value.isEmpty()) {
                    StatusText(stringResource(R.string.ssh_server_no_address), color = ColorTokens.Warning)
                }
                val copyLabel = stringResource(R.string.ssh_server_command_label)
                for (address in addresses.value) {
                    val command = "ssh -p 8022 root@$address"
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CommandText(command, Modifier.weight(1f))
                        SmallActionButton(
                            AppIcons.Copy,
                            stringResource(R.string.manage_keys_fingerprint),
                            onClick = { copyToClipboard(context as Context, command, copyLabel) }
                        )
                    }
                }
                // Both null and true hide this warning. It shows only after the check returned
                // false and no password is stored.
                if (loginState.value == false && app.sshServer().passwordCount() == 0) {
                    StatusText(stringResource(R.string.ssh_server_password_warning), color = ColorTokens.Warning)
                }
                LoadingIndicator(stringResource(R.string.ssh_server_hint))
                TextButton(onClick = { showSshServerHelp(context as Context) }) {
                    SshServerHelpLabel()
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = nameState.value as String,
                        onValueChange = { (nameState as MutableState<String>).value = it },
                        modifier = Modifier.weight(1f),
                        label = { PasswordFieldLabel() },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true
                    )
                    // The button needs at least 4 characters, so "abc" keeps it disabled and
                    // "abcd" enables it. setPassword gets the name and title holders themselves,
                    // not their current values.
                    SmallActionButton(
                        AppIcons.Password,
                        stringResource(R.string.ssh_server_set_password),
                        enabled = (nameState.value as String).length >= 4,
                        onClick = { serverControl.setPassword(app, nameState, titleState) }
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The add button tests only the raw prefix, with no trimming. "ssh-ed25519
                    // AAAA…" and "ecdsa-sha2-nistp256 …" enable it, but " ssh-rsa …" with a
                    // leading space does not.
                    OutlinedTextField(
                        value = publicKeyState.value as String,
                        onValueChange = { (publicKeyState as MutableState<String>).value = it },
                        modifier = Modifier.weight(1f),
                        label = { PublicKeyFieldLabel() },
                        minLines = 2
                    )
                    // Accepts OpenSSH-style public keys only
                    SmallActionButton(
                        AppIcons.Add,
                        stringResource(R.string.ssh_server_add_key),
                        enabled = (publicKeyState.value as String).startsWith("ssh-")
                            || (publicKeyState.value as String).startsWith("ecdsa-"),
                        onClick = { addAuthorizedKey(app, publicKeyState, titleState) }
                    )
                }
                // isBlank treats empty and whitespace-only text alike, so the message line shows
                // only when the text holds some visible character.
                if (!(titleState.value as String).isBlank()) {
                    LoadingIndicator(titleState.value as String)
                }
                // The port "8022" is passed as the format argument, so this hint matches the port
                // used in each ssh command above.
                LoadingIndicator(stringResource(R.string.manage_keys_connect_title, "8022"))
            }
        }
    }
}
