package app.ui

import app.terminal.ModifierState
import app.terminal.TermTab
import app.terminal.TerminalInputClient
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.assistant.VoiceAssistant
import app.terminal.CodePointSender
import com.termux.view.TerminalView
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import sh.codetor.R
import sh.codetor.service.KeepAliveService

// The terminal screen's calls on its input client: keys and text go to the view's session.

/** A key press (down, then up) sent to the terminal view. */
fun TerminalInputClient.dispatchSpecialKey(keyCode: Int) {
    view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
}

/** Types [text] with the sticky Ctrl/Alt, which then reset. With no session nothing is sent. */
fun TerminalInputClient.dispatchSpecialKey(text: String, shift: Boolean, sticky: Boolean, ctrl: Boolean, alt: Boolean) {
    if (view.currentSession == null) return
    text.codePoints().forEach(CodePointSender(this, ctrl, alt))
    modifiers.ctrl.value = false
    modifiers.alt.value = false
}

fun TerminalInputClient.onCtrl(toggle: Boolean) {
    modifiers.ctrl.value = if (toggle) !modifiers.ctrl.value else true
}

fun TerminalInputClient.onAlt(toggle: Boolean) {
    modifiers.alt.value = if (toggle) !modifiers.alt.value else true
}

fun TerminalInputClient.commitText(text: String) {
    view.currentSession?.write(text)
}

/** Sends [text], with Enter when [execute]. */
fun TerminalInputClient.sendText(text: String, execute: Boolean) = commitText(if (execute) text + "\r" else text)

fun TerminalInputClient.setKeepScreenOn(on: Boolean) {
    view.keepScreenOn = on
}

fun TerminalInputClient.showKeyboard() {
    view.requestFocus()
    context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(view, 0)
}

fun TerminalInputClient.hideKeyboard() = KeyboardToggleAction(this, 0).invoke()

fun TerminalInputClient.toggleKeyboard() = KeyboardToggleAction(this, 1).invoke()

/** The header's keyboard button. */
fun TerminalInputClient.onTabToggle() = toggleKeyboard()

/** Shows [tab]'s session in the view (when it is not already shown) and focuses the view. */
fun TerminalInputClient.attachSession(tab: TermTab?) = TerminalSessionAttacher(this, mutableStateOf(tab), null).invokeSuspend(Unit)

/** The client's view, taken out of any earlier parent so AndroidView can host it again. */
fun TerminalInputClient.createTerminalView(): TerminalView {
    (view.parent as? ViewGroup)?.removeView(view)
    return view
}

// The sticky modifiers as the key rows read them.
val ModifierState.ctrlDown: Boolean get() = ctrl.value
val ModifierState.altDown: Boolean get() = alt.value
val ModifierState.modShift: Boolean get() = false
val ModifierState.modSticky: Boolean get() = true
val ModifierState.modCtrl: Boolean get() = ctrl.value
val ModifierState.modAlt: Boolean get() = alt.value

// The assistant's target Claude tab (the 🎯 badge).
private val targetTabs = WeakHashMap<VoiceAssistant, MutableStateFlow<Int?>>()

val VoiceAssistant.targetTabId: MutableStateFlow<Int?>
    get() = synchronized(targetTabs) { targetTabs.getOrPut(this) { MutableStateFlow(null) } }

/** Makes the tab on screen the target, or clears the target when it already is. */
fun VoiceAssistant.toggleTargetTab() {
    val current = terminals.selectedTab.value?.tabId
    targetTabId.value = if (targetTabId.value == current) null else current
}

fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

fun Modifier.emptyStateBackground(): Modifier = terminalBackground()

@Composable
fun VerticalSpacer(height: Dp) = Spacer(Modifier.height(height))

/** A keyboard button over the terminal, shown while the soft keyboard is hidden. */
@Composable
fun KeyboardToggle(imeVisible: Boolean, onToggle: () -> Unit) {
    if (imeVisible) return
    Box(Modifier.background(ThemeColors.surface)) {
        IconButton(onClick = onToggle) {
            Icon(Icons.Filled.Keyboard, contentDescription = null, tint = ThemeColors.textSecondary)
        }
    }
}

/** Makes the tab on screen the assistant's target. */
@Composable
fun TargetTabButton(modifier: Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier.background(ThemeColors.surface, CardShape)) {
        Icon(Icons.Filled.GpsFixed, contentDescription = null, tint = ThemeColors.accent)
    }
}

/** Asks before exiting: confirming sends the keep-alive service its Exit (sessions, adb, servers) and closes the task. */
@Composable
fun ExitConfirmDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.notification_exit)) },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                context.startService(Intent(context, KeepAliveService::class.java).setAction("sh.codetor.EXIT"))
                context.findActivity()?.finishAndRemoveTask()
            }) { Text(stringResource(R.string.notification_exit)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

/** The guest's open question with its options; a tap answers it. */
@Composable
fun ChoiceDialog(onDismiss: () -> Unit) {
    val app = LocalContext.current.applicationContext as sh.codetor.App
    val choice = app.assistant.pendingChoice.collectAsState().value ?: return
    val labels = choice.options.map(Any?::toString)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(choice.question) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                labels.forEach { label ->
                    TextButton(onClick = { app.assistant.answerChoice(label) }) { Text(label) }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

/** Text to send to the terminal, run with Enter when "execute" is ticked. */
@Composable
fun TextInputDialog(onDismiss: () -> Unit, onSubmit: (String, Boolean) -> Unit) {
    val text = remember { mutableStateOf("") }
    val execute = remember { mutableStateOf(true) }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Column {
                OutlinedTextField(value = text.value, onValueChange = { text.value = it })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = execute.value, onCheckedChange = { execute.value = it })
                    Text("\u23ce")
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onSubmit(text.value, execute.value)
                onDismiss()
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

// A terminal tab under the names the terminal screen uses: its id, its name, and whether its shell has exited.
val TermTab.id: Int get() = tabId
val TermTab.name: String get() = title
val TermTab.flagged: Boolean get() = finished
