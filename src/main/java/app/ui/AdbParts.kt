package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ssh.Server
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R
import util.shellQuote

// The ADB section's and the saved servers' rows' actions and labels, written from their callers.

/** A server row's actions: [ActionRunner] (2 copies the ssh line, 3 opens ssh in a terminal tab, 4 removes the server). */
typealias ServerAction = ActionRunner

/** A server row's browse action: [DeferredAction] [kind] (0 = the server's files over SFTP, or its connect dialog in [state]), shown in the Files tab. */
fun OpenServerAction(target: Server, scope: Navigator, app: App, state: MutableState<*>, kind: Int): () -> Unit =
    { DeferredAction(target, scope, app, state, kind).invoke(); scope.navigateTo(AppTab.FILES) }

/** Connects adb to the address typed in [address], [busy] raised meanwhile. */
fun AddressAction(scope: Navigator, busy: MutableState<Boolean>, app: App, address: MutableState<String>): () -> Unit = {
    busy.value = true
    val target = address.value.trim()
    scope.launch {
        try {
            app.adb.runWithRetry { app.adb.runCommand("adb connect " + target.shellQuote(), "adb connect $target") }?.let { app.auto.statusText.value = it }
        } finally {
            busy.value = false
        }
    }
}

/** The ADB section's shell action: [TerminalCommandAction] [kind] (0 = `adb shell` in a terminal tab) through [launcher]. */
@Suppress("UNCHECKED_CAST")
fun ShellAction(launcher: Function2<*, *, *>, kind: Int): () -> Unit =
    { TerminalCommandAction({ title: Any?, command: Any? -> (launcher as (Any?, Any?) -> Any?)(title, command) }, kind).invoke() }

/** The ADB section's pair action: wireless debugging opens and [pending] is raised for the pairing code. */
@Suppress("UNCHECKED_CAST")
fun ContextAction(context: android.content.Context, pending: MutableState<*>, kind: Int): () -> Unit = {
    (pending as MutableState<Boolean>).value = true
    KeyUtil.openWirelessDebugging(context)
}

/** The ADB tab's address field, which a server row's ADB button fills. */
val adbAddress = mutableStateOf("")

/** A server row's state actions: 0 puts the server's host in the ADB address field, 1 marks the server for editing (ServerTypeSetter 1). */
@Suppress("UNCHECKED_CAST")
fun ServerStateAction(target: Server, state: MutableState<*>, kind: Int): () -> Unit = {
    if (kind == 0) (state as MutableState<String>).value = target.host else ServerTypeSetter(target, state, kind).invoke()
}

/** An address or name line of a row. */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier) = StyledText(text, modifier)

object AdbSectionSlots {
    val addressLabel: @Composable () -> Unit = { Text(stringResource(R.string.adb_address_label)) }
}

/** Labels and icons of a saved server's row: ssh in a terminal, browse files, use for ADB, edit, remove. */
object ServerRowSlots {
    val terminalLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open_terminal)) }
    val filesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tab_files)) }
    val adbLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tab_adb)) }
    val editIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit, stringResource(R.string.edit)) }
    val deleteIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, stringResource(R.string.delete)) }
}
