package app.ui

import android.system.Os
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import keys.SshKeyStore
import app.ssh.SshKey
import org.bouncycastle.crypto.generators.Ed25519KeyPairGenerator
import org.bouncycastle.crypto.params.Ed25519KeyGenerationParameters
import org.bouncycastle.crypto.util.OpenSSHPrivateKeyUtil
import org.bouncycastle.crypto.util.OpenSSHPublicKeyUtil
import sh.codetor.App
import sh.codetor.R
import java.io.File
import java.security.SecureRandom
import java.util.Base64

/** A labelled action button of the keys sheet. */
@Composable
fun ModalSheetAction(icon: ImageVector, label: String, modifier: Modifier, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Icon(icon, contentDescription = null)
        Text(label, Modifier.padding(start = 8.dp))
    }
}

/** Which key dialog is open: 0 none, 1 enter (paste a private key), 2 generate. */
class SshKeyDialogs(val open: MutableState<Int>) {
    fun showEnterDialog() { open.value = 1 }
    fun showGenerateDialog() { open.value = 2 }
}

/** The keys sheet's key files in the guest's ~/.ssh: delete the selected ones, save a pasted key, generate a new one. */
class SshKeyManager(private val store: SshKeyStore, private val keysState: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    fun loadKeyFile() {
        (keysState.value as List<SshKey>).filter { it.selected }.forEach { ActionRunner(store, 1, it)() }
    }

    fun save(name: String, privateKey: String, publicKey: String?) {
        store.keysDir().mkdirs()
        val file = File(store.keysDir(), SshKeyStore.safeFileName(name))
        file.writeText(privateKey.trim() + "\n")
        Os.chmod(file.path, "600".toInt(8))
        if (publicKey != null) File(file.path + ".pub").writeText(publicKey + "\n")
        store.refresh()
    }

    /** A new Ed25519 key pair in OpenSSH format. */
    fun generate(name: String) {
        val generator = Ed25519KeyPairGenerator()
        generator.init(Ed25519KeyGenerationParameters(SecureRandom()))
        val pair = generator.generateKeyPair()
        val private = Base64.getMimeEncoder(70, "\n".toByteArray()).encodeToString(OpenSSHPrivateKeyUtil.encodePrivateKey(pair.private))
        val public = "ssh-ed25519 " + Base64.getEncoder().encodeToString(OpenSSHPublicKeyUtil.encodePublicKey(pair.public)) + " " + name
        save(name, "-----BEGIN OPENSSH PRIVATE KEY-----\n$private\n-----END OPENSSH PRIVATE KEY-----", public)
    }
}

/** One row per key: a selection box, the name, and copy public key. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.sshKeyItems(
    onSheetAction: () -> Unit,
    keysState: MutableState<*>,
    titleState: MutableState<*>,
    subtitleState: MutableState<*>,
    nameState: MutableState<*>,
    publicKeyState: MutableState<*>,
    keyDialogs: SshKeyDialogs,
    keyManager: SshKeyManager
) {
    val keys = keysState.value as List<SshKey>
    items(keys.size, { keys[it].name }) { index ->
        val key = keys[index]
        val context = LocalContext.current
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(key.selected, { on ->
                (keysState as MutableState<List<SshKey>>).value =
                    (keysState.value as List<SshKey>).map { if (it.name == key.name) it.copy(selected = on) else it }
            })
            StyledText(key.name, Modifier.weight(1f))
            SmallActionButton(AppIcons.Copy, stringResource(R.string.copy_public_key), enabled = key.publicKey != null) {
                copyToClipboard(context, key.publicKey.orEmpty(), key.name)
            }
        }
    }
}

/** The keys sheet (SshKeysLambda kind 0) while [shown], and its enter and generate dialogs, which its buttons open as they close it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SshKeysSheet(shown: MutableState<Boolean>) {
    val onDismiss = { shown.value = false }
    val app = LocalContext.current.applicationContext as App
    val store = app.sshKeys
    val keys = remember { mutableStateOf<List<SshKey>>(emptyList()) }
    val title = remember { mutableStateOf("") }
    val subtitle = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val keyText = remember { mutableStateOf("") }
    val dialogs = remember { SshKeyDialogs(mutableStateOf(0)) }
    val manager = remember { SshKeyManager(store, keys) }
    LaunchedEffect(store) {
        store.refresh()
        store.keys.collect { keys.value = it }
    }
    if (shown.value) ModalBottomSheet(onDismissRequest = onDismiss) {
        SshKeysLambda(onDismiss, keys, title, subtitle, name, keyText, dialogs, manager)(this)
    }
    val open = dialogs.open.value
    if (open != 0) {
        val exists = remember { mutableStateOf(false) }
        exists.value = keys.value.any { it.name == SshKeyStore.safeFileName(name.value) }
        AlertDialog(
            onDismissRequest = { dialogs.open.value = 0 },
            confirmButton = {
                TextButton(
                    enabled = name.value.isNotBlank() && !exists.value && (open == 2 || keyText.value.isNotBlank()),
                    onClick = {
                        if (open == 2) manager.generate(name.value) else manager.save(name.value, keyText.value, null)
                        name.value = ""
                        keyText.value = ""
                        dialogs.open.value = 0
                    }
                ) { Text(stringResource(if (open == 2) R.string.manage_keys_generate_prompt_label else R.string.dialog_enter)) }
            },
            text = {
                Column {
                    KeyDialogContent(open == 2, exists)()
                    OutlinedTextField(name.value, { name.value = it }, label = NameFieldLabel, singleLine = true)
                    if (open == 1) OutlinedTextField(keyText.value, { keyText.value = it }, minLines = 3)
                }
            }
        )
    }
}
