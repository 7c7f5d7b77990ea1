/*
 * Runs one of many unrelated UI and background actions, chosen by kind, behind a single
 * no-argument function type. The three untyped slots target, value and extra are cast to whatever
 * the chosen branch needs, so a caller that passes the wrong types fails with ClassCastException
 * only when invoke runs. Most branches return Unit. The one exception is kind 10 when it does not
 * ask for the permission: it returns whatever extra returns.
 */
package app.site

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.assistant.VoiceAssistant

import app.bridge.LtSetupRemover

import app.selection.SelectionState

import app.setup2.AppLocale
import app.setup2.LockManager
import app.setup2.LockMode
import app.setup2.exitKeys

import app.speech.SpeechLambda

import app.ssh.SshKey

import app.terminal.CodePointSender
import app.terminal.ModifierState
import app.terminal.TermTab
import app.terminal.TerminalInputClient
import app.terminal.TerminalSessionManager

import app.ui.Code
import app.ui.Exit
import app.ui.LabeledText
import app.ui.ResetFlagCoroutine
import app.ui.SettingsUiUtils
import app.ui.Toggle
import app.ui.ToolbarKey
import app.ui.copyToClipboard

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import sh.codetor.App
import sh.codetor.R

/**
 * kind selects the branch, and any value outside 0 to 10 falls through to the final enqueue
 * branch; extra is read only by the branches that need it.
 */
class SiteActionRunner(private val target: Any?, private val value: Any?, private val extra: Any?, private val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val process = target as Process
                val runner = value as TunnelManager
                val site = extra as Site
                // Blocks until the process closes its output, handing each line to SpeechLambda,
                // so this must run off the main thread.
                process.inputStream.bufferedReader().forEachLine { SpeechLambda(runner, 2, site)(it) }
                // Identity check so that a process that ended after being replaced in
                // tunnelProcesses does not overwrite the status of the newer process for the same
                // site.
                if (runner.tunnelProcesses[site.id] === process) {
                    runner.setStatus(site.id, SiteLink(AppLocale.localizedString(R.string.process_stopped), ConnectionState.INFO))
                }
                Unit
            }
            1 -> {
                val flag = value as MutableState<Boolean>
                // The flag is set before the reset coroutine is launched; the launch is not
                // awaited.
                flag.value = true
                (target as CoroutineScope).launch(block = ResetFlagCoroutine(extra as App, flag, null))
                Unit
            }
            2 -> {
                // toInt throws NumberFormatException on empty or non-numeric text; "8080" gives
                // 8080 before the callback is called.
                val number = (value as MutableState<String>).value.toInt()
                val text = (extra as MutableState<String>).value
                (target as (Int, String) -> Unit).invoke(number, text)
                Unit
            }
            3 -> {
                SettingsUiUtils.applyLockMode(target as LockManager, value as (Any?) -> Any?, extra as MutableState<Any?>, LockMode.DEVICE, null)
                Unit
            }
            4 -> {
                (value as MutableState<String>).value = (target as SshKey).name
                (extra as MutableState<Boolean>).value = false
                Unit
            }
            5 -> {
                val toolInstaller = (target as App).toolInstaller
                val id = value as String
                // Removal runs on the installer's scope and is not awaited; the selection is cleared
                // at once.
                toolInstaller.scope.launch(block = LtSetupRemover(toolInstaller, id, null))
                (extra as MutableState<String?>).value = null
                Unit
            }
            6 -> {
                (target as Context).copyToClipboard(value as String, extra as String)
                Unit
            }
            7 -> {
                val app = target as App
                val sshServer = app.sshServer
                val keyState = value as MutableState<String>
                // The key is trimmed first, and blank input writes nothing but still clears the
                // field and refreshes the count.
                val key = keyState.value.trim()
                if (key.isNotBlank()) {
                    sshServer.getAuthorizedKeysFile().parentFile?.mkdirs()
                    val lines = if (sshServer.getAuthorizedKeysFile().exists()) sshServer.getAuthorizedKeysFile().readLines() else emptyList()
                    // Only an exact line match is treated as a duplicate; the file is created by
                    // appendText if it does not exist.
                    if (!lines.contains(key)) {
                        sshServer.getAuthorizedKeysFile().appendText(key + "\n")
                    }
                }
                // The count text is recomputed from the file after every attempt, whether or not a
                // line was added.
                keyState.value = ""
                (extra as MutableState<String>).value = AppLocale.localizedString(R.string.ssh_authorized_keys_count, app.sshServer.countAuthorizedKeys())
                Unit
            }
            8 -> {
                (target as TerminalSessionManager).selectTab(value as TermTab)
                (extra as VoiceAssistant).expanded = false
                Unit
            }
            9 -> {
                val key = target as ToolbarKey
                val client = value as TerminalInputClient
                when (key) {
                    is Code -> {
                        val keyCode = key.keyCode
                        // Sends a key-down (action 0) followed by a key-up (action 1) for the same
                        // code, as one press.
                        val event = KeyEvent(0, keyCode)
                        val view = client.view
                        view.dispatchKeyEvent(event)
                        view.dispatchKeyEvent(KeyEvent(1, keyCode))
                    }
                    is LabeledText -> {
                        val text = key.text
                        if (client.view.currentSession != null) {
                            // Ctrl and Alt are read once for the whole text and then cleared, so a
                            // modifier applies to a single toolbar press only.
                            val modifiers = client.modifiers
                            val ctrl = modifiers.ctrl.value
                            val alt = modifiers.alt.value
                            text.codePoints().forEach(CodePointSender(client, ctrl, alt))
                            modifiers.ctrl.value = false
                            modifiers.alt.value = false
                        }
                    }
                    is Exit -> {
                        val session = client.view.currentSession
                        if (session != null) {
                            val pid = session.pid
                            val result = runCatching {
                                // For example, "123 (bash) S 1 123 123 34816 456 ..." becomes "S 1
                                // 123 123 34816 456 ..." after the last ')', so index 5 is 456.
                                // Cutting at the last ')' keeps spaces in the command name from
                                // shifting the fields.
                                val stat = File("/proc/$pid/stat").readText()
                                // The 6th field after ')' (tpgid) is the foreground process group
                                val foregroundPid = stat.substringAfterLast(')', stat).trim().split(' ', limit = 7)[5].toInt()
                                File("/proc/$foregroundPid/comm").readText().trim()
                            }
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                Log.w("Codetor", "foreground oxunmadı: $error")
                            }
                            // Any read or parse failure leaves this empty, so no prefix match is
                            // likely and the fallback is sent.
                            var foreground = ""
                            val comm = result.getOrNull()?.lowercase(Locale.ROOT)
                            if (comm != null) {
                                foreground = comm
                            }
                            val entry = exitKeys.entries.firstOrNull { candidate ->
                                candidate.key.any { foreground == it || foreground.startsWith(it) }
                            }
                            session.write(entry?.value ?: "\u0003")
                        }
                    }
                    is Toggle -> {
                        val label = key.label
                        val modifiers = extra as ModifierState
                        // Any label other than CTRL or ALT toggles the soft keyboard instead.
                        if (label == "CTRL") {
                            modifiers.ctrl.value = !modifiers.ctrl.value
                        } else if (label == "ALT") {
                            modifiers.alt.value = !modifiers.alt.value
                        } else {
                            // Hide the keyboard when it is shown, else show it
                            val view = client.view
                            val insets = ViewCompat.getRootWindowInsets(view)
                            val context = client.context
                            if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
                                context.getSystemService(InputMethodManager::class.java)
                                    .hideSoftInputFromWindow(view.windowToken, 0)
                            } else {
                                view.requestFocus()
                                context.getSystemService(InputMethodManager::class.java).showSoftInput(view, 0)
                            }
                        }
                    }
                }
                Unit
            }
            // On API 33 and above, without the notification permission, only the request is
            // launched and extra is not invoked here; otherwise extra runs and its result is
            // returned.
            10 -> if (Build.VERSION.SDK_INT >= 33
                && (target as Context).checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                (value as ActivityResultLauncher<String>).launch("android.permission.POST_NOTIFICATIONS")
                Unit
            } else {
                (extra as () -> Any?).invoke()
            }
            else -> {
                (target as App).toolInstaller.enqueue(listOf((value as SelectionState).selected.id))
                (extra as () -> Any?).invoke()
                // This branch returns Unit and discards what extra returns.
                Unit
            }
        }
    }
}
