/*
 * Builds the Keys tab. KeysScreen keeps all of its state in remembered MutableStates and keeps
 * keys in step with the store's flow. It passes those states to KeysListContent, which lays out
 * KeysTabViews' header, the AuthPanelContent import row, one row per key and the footer. A file
 * picked through the GetContent launcher is imported in the screen's coroutine scope while
 * progress is true, and the store is then refreshed. AuthPanelContent only reads progress, failed
 * (as statusState) and message, and importKey is given message and failed.
 */
package app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.assistant.PermissionRequester
import keys.SshKeyStore
import app.ssh.SshKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R

/** The Keys tab's title and footer hint. */
object KeysTabViews {
    val header: @Composable LazyItemScope.() -> Unit = { TitledHeader(stringResource(R.string.ssh_keys_title)) }
    /**
     * Both are LazyItemScope lambdas, so KeysListContent can pass them straight to item.
     */
    val footer: @Composable LazyItemScope.() -> Unit = {
        StyledText(stringResource(R.string.manage_keys_hint), Modifier.padding(16.dp), color = ColorTokens.muted)
    }
}

@Composable
private fun TitledHeader(title: String) = StyledText(title, Modifier.padding(16.dp), color = ColorTokens.accent)

/** The Keys tab's import row: picks a key file through [permissions]; [progressState] shows the import running, [messageState] its result. */
fun AuthPanelContent(
    inputState: MutableState<*>,
    selectionState: MutableState<*>,
    scope: CoroutineScope,
    keyStore: SshKeyStore,
    permissions: PermissionRequester,
    statusState: MutableState<*>,
    progressState: MutableState<*>,
    messageState: MutableState<*>,
    kind: Int,
): (LazyItemScope, Composer, Int) -> Unit = LoweredItem {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The button is disabled while progress is true, so a new pick cannot start until the
        // running import clears it.
        LabeledButton(AppIcons.Add, stringResource(R.string.import_key_file), enabled = progressState.value != true) {
            permissions.request("*/*")
        }
        // The spinner is drawn beside the button only while an import runs.
        if (progressState.value == true) CircularProgressIndicator(Modifier.size(20.dp))
    }
    // messageState must hold a String, or this cast throws.
    val message = messageState.value as String
    // An empty or blank message draws nothing.
    if (message.isNotBlank()) {
        // statusState is the screen's failed flag. True picks the danger colour, and anything else
        // picks muted.
        StyledText(message, Modifier.padding(horizontal = 16.dp), color = if (statusState.value == true) ColorTokens.danger else ColorTokens.muted)
    }
}

/** The Keys tab: the guest's SSH keys, each with copy-public-key and delete, import of a key file, the keys sheet (enter, generate) and the SSH server section. */
@Composable
fun KeysScreen() {
    val context = LocalContext.current
    val app = context.applicationContext as App
    val scope = rememberCoroutineScope()
    val store = app.sshKeys
    val input = remember { mutableStateOf("") }
    val selection = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val keys = remember { mutableStateOf<List<SshKey>>(emptyList()) }
    val sheetOpen = remember { mutableStateOf(false) }
    // uri is null when the picker is cancelled, and then nothing is launched.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            progress.value = true
            importKey(uri, store, context, message, failed)
            // progress is cleared before the refresh, so the import button is enabled again while
            // the store is re-read.
            progress.value = false
            store.refresh()
        }
    }
    // Keyed on store, this runs once per store: a refresh, then every emitted list is copied into
    // keys. collect suspends until the effect leaves the composition.
    LaunchedEffect(store) {
        store.refresh()
        store.keys.collect { keys.value = it }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Calling KeysListContent directly on this LazyListScope puts its items ahead of the
        // generate button and the server section.
        KeysListContent(input, selection, scope, store, PermissionRequester(launcher), failed, progress, message, keys, context)(this)
        // The button only sets sheetOpen, and SshKeysSheet reads that flag.
        item { LabeledButton(AppIcons.Generate, stringResource(R.string.manage_keys_generate_prompt_label)) { sheetOpen.value = true } }
        item { SshServerSection() }
    }
    // The sheet sits outside the LazyColumn, so it does not scroll with the list.
    SshKeysSheet(sheetOpen)
}
