/*
 * Supplies the file browser's list rows, dialogs and callbacks, plus the lock settings' PIN
 * dialog. Most composable pieces are private composable lambda values. The public classes
 * implement (Composer, Int) -> Unit and call those lambdas through erased, passing the composer
 * and a changed mask of 0 explicitly. File operations run inside files.refresh on a caller's
 * CoroutineScope, and the rename and delete paths finish by reloading the current path. Which
 * dialog is open lives in MutableState values that the buttons set to null before they act.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.editor.FileProtocol
import app.editor.EditorState
import app.editor.RemoteEntry
import app.editor.importFileCoroutine
import app.setup2.LockManager
import app.setup2.LockMode
import app.ssh.Server
import editorcontrol.EditorActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R
import kotlin.coroutines.Continuation

// The file browser's and the lock settings' dialogs, list and callbacks, as SettingsUiUtils builds them.
// Composable parts are composable lambdas invoked with the caller's composer.

typealias LauncherCallback = PermissionRequest
typealias EnabledClick = ConditionalAction
typealias SelectionAction = DeferredAction
typealias BiometricOptionContent = SettingsComposables

/**
 * An unchecked cast with nothing tested at this point. It relies on a composable lambda being
 * callable with a Composer and a changed mask after its own parameters, so a wrong parameter count
 * or type fails at the call that follows.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/**
 * Throws ClassCastException if value is not a MutableState. The element type is not checked.
 */
@Suppress("UNCHECKED_CAST")
private fun state(value: Any): MutableState<Any?> = value as MutableState<Any?>

/** Shows the guest's own files again: FileLaunch 0 (AutoConnector). */
typealias SelectLocalAction = FileLaunch

/** Connects to the pending server with the port and password given (the protocol comes with the pending server). */
@Suppress("UNCHECKED_CAST")
fun ConnectAction(scope: CoroutineScope, pending: MutableState<Any?>, app: App, server: Server) =
    ConnectLambda(scope, app, pending as MutableState<String?>, server, (pending.value as Pair<*, *>).second as FileProtocol)

/** Uploads the picked document into the current folder. */
class UploadResultCallback(private val scope: CoroutineScope, private val context: Context, private val files: EditorActions, unused: Int) :
    (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri returns at once, with no name derived and nothing launched.
        if (uri == null) return
        // Keeps the text after the last slash of the last path segment. For example,
        // "primary:Docs/notes.txt" gives "notes.txt", a segment with no slash is kept whole, and a
        // null segment gives "upload".
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "upload"
        // invoke returns as soon as the coroutine is launched, and the import runs later inside
        // refresh.
        scope.launch {
            files.refresh { files.importFileCoroutine(name, context.contentResolver, uri) }
        }
    }
}

/** The Files screen's effect on each location change: [ConnectionWatcher] opens the guest's files when nothing is open. */
class LocationChangedEffect(private val app: App, private val state: State<*>, unused: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = ConnectionWatcher(app, state as MutableState<EditorState>).run()
}

/** Renames a file: copies it under the new name in its folder, then deletes the old one. */
class RenameAction(private val files: EditorActions, private val entry: RemoteEntry, unused: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(newName: Any?) {
        files.refresh {
            // Throws NullPointerException when no storage is open, and the rename then stops
            // before anything is written.
            val storage = files.storage!!
            // The new name replaces only the part after the last slash; for example,
            // "/home/u/a.txt" with "b.txt" becomes "/home/u/b.txt".
            val target = entry.path.substringBeforeLast('/') + "/" + newName
            // The whole file is read into memory before it is written under the new name.
            val bytes = java.io.ByteArrayOutputStream().also { storage.retrieve(it, entry.path) }.toByteArray()
            // Storing comes before deleting, so a failure during the store still leaves the
            // original file in place. The Rename dialog disables confirm when the text equals the
            // current name, which keeps store and delete from hitting the same path.
            storage.store(bytes.inputStream(), target)
            storage.delete(entry)
            // Reloads the folder shown now, which is read from stateFlow at this moment, not the
            // entry's own folder.
            files.refreshItems(files.stateFlow.value.path)
        }
    }
}

/** The lock settings' PIN confirm (variant 3): stores the mode with the PIN and closes the dialog. */
class StateCallback private constructor(private val variant: Int, private val a: Any?, private val b: Any?, private val c: Any?,
    private val d: Any?, private val e: Any?) : (Any?) -> Unit {
    /**
     * Both secondary constructors fill the private one in parameter order. For variant 3, a is the
     * mode, b the lock manager, c the callback, d the mode state and e the dialog state. For
     * variant 1, a is the browser state, b the scope, c the files, d the entry menu and e the
     * rename state.
     */
    constructor(mode: Any?, lockManager: LockManager, callback: Function1<*, *>?, modeState: MutableState<Any?>, dialogMode: MutableState<Any?>,
        variant: Int) : this(variant, mode, lockManager, callback, modeState, dialogMode)

    /** Variant 1: the file list (LazyListScope content). */
    constructor(browser: State<*>, scope: CoroutineScope, files: EditorActions, entryMenu: MutableState<Any?>, rename: MutableState<Any?>,
        variant: Int) : this(variant, browser, scope, files, entryMenu, rename)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Any variant other than 3 is handled as the file list.
        if (variant == 3) {
            // Here arg is the confirmed PIN string that PinDialog passes on.
            SettingsUiUtils.applyLockMode(b as LockManager, c as (Any?) -> Any?, state(d!!), a as LockMode, arg as String)
            // The dialog closes only after applyLockMode returns, and an exception from it leaves
            // the dialog open.
            state(e!!).value = null
            return
        }
        // The browser state is read on every invoke, so the items follow the entries current at
        // that moment.
        val browser = (a as State<*>).value as EditorState
        val files = c as EditorActions
        (arg as LazyListScope).items(browser.entries) { entry ->
            // A tap opens a folder, a long press offers its entry dialog (rename, delete) as a tap does a file's.
            EntryRow(entry, { state(d!!).value = entry }) {
                // A folder tap loads that folder's path as the new listing, and a file tap opens
                // the same entry dialog as a long press.
                if (entry.isDir) (b as CoroutineScope).launch { files.refresh { files.refreshItems(entry.path) } }
                else state(d!!).value = entry
            }
        }
    }
}

/**
 * combinedClickable needs this opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EntryRow(entry: RemoteEntry, onLongClick: () -> Unit, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has a null content description, so only the name text is announced.
        Icon(if (entry.isDir) Icons.Filled.Folder else Icons.Filled.InsertDriveFile, null)
        // weight(1f) gives the name column all the width the icon leaves over.
        Column(Modifier.weight(1f)) {
            Text(entry.name)
            // Only files show a size. An Unspecified font size falls back to the inherited text
            // style.
            if (!entry.isDir) Text(SettingsUiUtils.formatFileSize(entry.size), fontSize = androidx.compose.ui.unit.TextUnit.Unspecified)
        }
    }
}

/**
 * One shared cancel button, so DismissButton and DialogDismissButton differ only in the click
 * action they pass.
 */
private val CancelButton: @Composable (() -> Unit) -> Unit = { onClick -> TextButton(onClick) { Text(stringResource(R.string.cancel)) } }

/** A dialog's cancel button: 0 and 3 dismiss through the callback. */
class DismissButton(private val onDismiss: Function0<*>, unused: Int) : (Composer, Int) -> Unit {
    /**
     * The changed mask passed in is ignored and 0 is sent instead. The callback's return value is
     * discarded.
     */
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Composer, Int) -> Unit>(CancelButton)({ onDismiss.invoke() }, composer, 0)
}

/** A dialog's cancel button that clears the dialog's state. */
class DialogDismissButton(private val state: MutableState<Any?>, unused: Int) : (Composer, Int) -> Unit {
    /**
     * Setting the state to null is what closes the dialog that watches it.
     */
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Composer, Int) -> Unit>(CancelButton)({ state.value = null }, composer, 0)
}

/** The entry dialog's title (0: its name) and text (1: its path and size). */
fun EntryDialogContent(entry: RemoteEntry, variant: Int) =
    TextRow(if (variant == 0) entry.name else entry.path + "\n" + SettingsUiUtils.formatFileSize(entry.size), variant)

/**
 * Every button first clears entryMenu, so the entry dialog closes before its action starts.
 */
private val EntryActions: @Composable (CoroutineScope, EditorActions, RemoteEntry, MutableState<Any?>, MutableState<Any?>) -> Unit =
    { scope, files, entry, entryMenu, rename ->
        Row {
            // Opens the file through OpenEntryAction with the binary and opened states; folders
            // get no Edit button.
            if (!entry.isDir) TextButton({ entryMenu.value = null; OpenEntryAction(files, files.binary, files.opened, entry, scope).invoke() }) {
                Text(stringResource(R.string.edit))
            }
            // Hands the rename state a Pair of the entry and null, and the menu closes in the same
            // click.
            if (!entry.isDir) TextButton({ entryMenu.value = null; rename.value = entry to null }) { Text(stringResource(R.string.rename)) }
            TextButton({
                entryMenu.value = null
                // Deletes, then reloads the path shown now, all within one refresh.
                scope.launch { files.refresh { files.storage!!.delete(entry); files.refreshItems(files.stateFlow.value.path) } }
            }) { Text(stringResource(R.string.delete)) }
            if (!entry.isDir) TextButton({
                entryMenu.value = null
                scope.launch {
                    files.refresh {
                        // Writes to a file of the same name in files.downloads, and opening the
                        // stream truncates any existing file there. use closes the stream even if
                        // retrieve throws.
                        java.io.File(files.downloads, entry.name).outputStream().use { files.storage!!.retrieve(it, entry.path) }
                    }
                }
            }) { Text(stringResource(R.string.download)) }
        }
    }

/** The entry dialog's buttons: edit, rename, delete and download for a file; delete alone for a folder. */
class EntryDialogConfirm(private val scope: CoroutineScope, private val files: EditorActions, private val entry: RemoteEntry,
    private val entryMenu: MutableState<Any?>, private val rename: MutableState<Any?>, unused: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Any?, Any?, Any?, Any?, Composer, Int) -> Unit>(EntryActions)(scope, files, entry, entryMenu, rename, composer, 0)
}

/**
 * Enabled only for a name that is not blank. It clears the dialog state first, then launches
 * SubmitTextJob with the name as it was when the button was composed.
 */
private val FolderCreate: @Composable (EditorActions, MutableState<Any?>, CoroutineScope, String) -> Unit = { files, state, scope, name ->
    TextButton({
        state.value = null
        scope.launch(block = SubmitTextJob(files, name))
    }, enabled = name.isNotBlank()) { Text(stringResource(R.string.save)) }
}

/** The new-folder dialog's confirm button: makes the folder in the current one. */
class NewFolderConfirm(private val files: EditorActions, private val state: MutableState<Any?>, private val scope: CoroutineScope,
    private val name: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Any?, Any?, Any?, Composer, Int) -> Unit>(FolderCreate)(files, state, scope, name, composer, 0)
}

/**
 * Each keystroke writes the full text into the state, so the dialog always holds the latest name.
 */
private val NameField: @Composable (String, MutableState<Any?>) -> Unit = { name, state ->
    OutlinedTextField(name, { state.value = it }, singleLine = true)
}

/** A dialog's text: 0 the new folder's name field, 1 the protocol dialog's title (protocol and server). */
class DialogText(private val value: Any, private val variant: Int, private val extra: Any) : (Composer, Int) -> Unit {
    /**
     * Variant 0 treats value as the name and extra as its state. Any other variant treats value as
     * the protocol text and extra as a Server, and throws if extra is not a Server.
     */
    override fun invoke(composer: Composer, changed: Int) = if (variant == 0) {
        erased<(Any?, Any?, Composer, Int) -> Unit>(NameField)(value, extra, composer, 0)
    } else {
        val server = extra as Server
        // Joins the protocol, a space and user@host, such as "SFTP dev@example".
        TextRow("${value} ${server.user}@${server.host}", 2).invoke(composer, 0)
        Unit
    }
}

private val Credentials: @Composable (MutableState<Any?>, MutableState<Any?>) -> Unit = { port, password ->
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Port edits pass through InputFilter variant 0, and the field uses a numeric keyboard.
        OutlinedTextField(port.value as String, InputFilter(port as MutableState<String>, 0), singleLine = true,
            label = { Text(stringResource(R.string.site_port_label)) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        // The password is masked on screen but stored unchanged in its state.
        OutlinedTextField(password.value as String, { password.value = it }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password))
    }
}

/** The protocol dialog's port and password fields. */
class CredentialFields(private val port: MutableState<Any?>, private val password: MutableState<Any?>, unused: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = erased<(Any?, Any?, Composer, Int) -> Unit>(Credentials)(port, password, composer, 0)
}

/**
 * Connect is enabled only when the port parses as an Int; for example, "22" gives 22 and is
 * enabled, while "" or "22a" gives null and is disabled.
 */
private val Connect: @Composable (Function2<*, *, *>, MutableState<Any?>, MutableState<Any?>) -> Unit = { onConnect, port, password ->
    val number = (port.value as String).toIntOrNull()
    TextButton({ erased<(Any?, Any?) -> Any?>(onConnect)(number, password.value) }, enabled = number != null) {
        // The click passes the parsed number and the raw password, and onConnect's return value is
        // ignored.
        Text(stringResource(R.string.gosite_connect))
    }
}

/** The protocol dialog's connect button: hands the port and password to onConnect. */
class ConnectConfirm(private val onConnect: Function2<*, *, *>, private val port: MutableState<Any?>, private val password: MutableState<Any?>,
    unused: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = erased<(Any?, Any?, Any?, Composer, Int) -> Unit>(Connect)(onConnect, port, password, composer, 0)
}

/** A server chip's label: its name. */
fun ServerItemLabel(server: Server, unused: Int) = TextRow(server.name, 3)

/**
 * The plain Text is made clickable, so the label itself is the whole touch target.
 */
private val FtpButton: @Composable (Function0<*>) -> Unit = { onClick -> Text("FTP", Modifier.clickable { onClick.invoke() }) }

/** A server chip's FTP button: ServerTypeSetter 0 opens the connect dialog for FTP. */
class FtpChipButton(private val server: Server, private val pending: MutableState<*>) : (Composer, Int) -> Unit {
    /**
     * A new ServerTypeSetter with kind 0 is built on every composition and bound to this server
     * and pending state.
     */
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Composer, Int) -> Unit>(FtpButton)(ServerTypeSetter(server, pending, 0), composer, 0)
}

/**
 * text is remembered without a key, so it keeps its first value, the proposed name or else the
 * current one, for as long as the dialog stays composed. Confirm is disabled when the text is
 * blank or unchanged. It runs onRename in a coroutine and calls onCancel only after the rename
 * returns.
 */
private val Rename: @Composable (String, String?, RenameAction, () -> Unit) -> Unit = { name, proposed, onRename, onCancel ->
    var text by remember { mutableStateOf(proposed ?: name) }
    val scope = rememberCoroutineScope()
    androidx.compose.material3.AlertDialog(onCancel,
        confirmButton = {
            TextButton({ scope.launch { onRename(text); onCancel() } }, enabled = text.isNotBlank() && text != name) {
                Text(stringResource(R.string.rename))
            }
        },
        dismissButton = { TextButton(onCancel) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.rename)) },
        text = { OutlinedTextField(text, { text = it }, singleLine = true) })
}

object RenameDialog {
    @JvmStatic fun show(name: String, proposed: String?, onRename: Function2<*, *, *>, onCancel: Function0<*>, composer: Composer, changed: Int) =
        erased<(Any?, Any?, Any?, Any?, Composer, Int) -> Unit>(Rename)(name, proposed, onRename, { onCancel.invoke(); Unit }, composer, 0)
}

/**
 * Confirm needs at least 4 digits in both fields, and the two must match.
 */
private val Pin: @Composable (() -> Unit, (String) -> Unit) -> Unit = { onDismiss, onConfirm ->
    var pin by remember { mutableStateOf("") }
    var repeat by remember { mutableStateOf("") }
    androidx.compose.material3.AlertDialog(onDismiss,
        confirmButton = { TextButton({ onConfirm(pin) }, enabled = pin.length >= 4 && pin == repeat) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.lock_pin_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each edit keeps digits only and at most 8 of them; for example, "12a34" becomes
                // "1234" and "123456789" becomes "12345678".
                OutlinedTextField(pin, { pin = it.filter(Char::isDigit).take(8) }, label = { Text(stringResource(R.string.pin_label)) },
                    singleLine = true, visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword))
                // The repeat field follows the same digit and length rules, so the two entries are
                // compared on equal terms.
                OutlinedTextField(repeat, { repeat = it.filter(Char::isDigit).take(8) }, label = { Text(stringResource(R.string.pin_repeat_label)) },
                    singleLine = true, visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword))
                // The mismatch note appears only once something is typed in the repeat field.
                if (repeat.isNotEmpty() && pin != repeat) Text(stringResource(R.string.pin_mismatch))
            }
        })
}

object PinDialog {
    /**
     * onConfirm is called through an erased cast with the PIN, and its result is discarded.
     */
    @JvmStatic fun show(onDismiss: Function0<*>, onConfirm: Function1<*, *>, composer: Composer, changed: Int) =
        erased<(Any?, Any?, Composer, Int) -> Unit>(Pin)({ onDismiss.invoke(); Unit }, { pin: String -> erased<(Any?) -> Any?>(onConfirm)(pin); Unit },
            composer, 0)
}

/** The file opened from the entry dialog, in the editor; saving writes it back through the open storage. */
@Composable
fun OpenFileEditor(files: EditorActions) {
    val scope = rememberCoroutineScope()
    // Returns without emitting anything when no file is open; otherwise it unpacks the opened
    // entry and its text.
    val (entry, text) = files.opened.value ?: return
    // Saving launches ResolveCoroutine with the changed text, and closing sets opened to null,
    // which removes the editor on the next composition.
    FileEditor.EditorScreen(entry.name, text, { _, changed -> scope.launch { ResolveCoroutine(files, entry)(changed) } }, { files.opened.value = null })
}
