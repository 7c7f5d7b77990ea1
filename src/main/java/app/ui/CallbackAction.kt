/*
 * Builds one reusable click callback for several screens, with an integer kind choosing the action
 * when it is invoked. Each typed constructor puts its arguments into the six shared slots
 * (payload, target, state, handle, owner, extra) and fixes the kind. invoke casts those slots back
 * to the types that kind expects. The actions cover an account restart, the microphone toggle, a
 * PIN keypad with lockout, removing or running MCP commands through UiHelpers.runCommand, a
 * language switch and a confirm-gated proceed.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assistant.VoiceAssistant
import app.assistant.PermissionRequester
import app.bridge.ProotRunner
import app.bridge.SetupState
import app.speech.SpeechState
import app.setup2.LockManager
import app.setup2.McpServer
import app.ui.signin.ConfirmCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sh.codetor.App
import java.security.MessageDigest

// A () -> Unit shared by several screens; `kind` selects the action and the other
// fields hold the values that action captured.
class CallbackAction private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val target: Any?,
    private val state: MutableState<*>,
    private val handle: Any?,
    private val owner: Any?,
    private val extra: Any?,
) : () -> Unit {

    /**
     * Confirm-gated proceed action with kind 6, handled by the else branch. onProceed runs
     * directly once confirmed is true. Otherwise showDialog is set and a ConfirmCoroutine is
     * launched in scope.
     */
    constructor(
        onProceed: () -> Unit,
        scope: CoroutineScope,
        confirmed: MutableState<Boolean>,
        showDialog: MutableState<Boolean>,
        app: App,
        onConfirmed: () -> Unit,
    ) : this(6, onProceed, scope, confirmed, showDialog, app, onConfirmed)

    /**
     * Microphone button with kind 1. The message argument is kept as payload and is shown only
     * when speech recognition is unavailable.
     */
    constructor(
        handler: VoiceAssistant,
        context: Context,
        permissions: PermissionRequester,
        speechState: MutableState<SpeechState>,
        app: App,
        unavailableMessage: String,
    ) : this(1, unavailableMessage, handler, speechState, permissions, app, context)

    /**
     * Passes its arguments straight through with the caller's kind. The invoke branch for that
     * kind decides how each slot is cast, so the argument types must match that branch. For kind
     * 2, target is the pressed key string and handle holds the entered PIN.
     */
    constructor(
        target: Any?,
        state: MutableState<*>,
        handle: MutableState<*>,
        owner: Any?,
        payload: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, payload, target, state, handle, owner, extra)

    /**
     * Shell command form used by kinds 3 and 4. Scope, output, runner, running and scroll are
     * forwarded to UiHelpers.runCommand, and entry supplies the command text.
     */
    constructor(
        entry: Any?,
        scope: CoroutineScope,
        output: MutableState<*>,
        runner: ProotRunner,
        running: MutableState<*>,
        scroll: MutableIntState,
        kind: Int,
    ) : this(kind, runner, scope, output, running, entry, scroll)

    /**
     * Language picker with kind 5. current is kept as payload so that invoke does nothing beyond
     * closing the dialog when the chosen language is already in use.
     */
    constructor(
        selected: String,
        current: String,
        app: App,
        context: Context,
        dialogShown: MutableState<Boolean>,
        pendingWarning: MutableState<Boolean>,
    ) : this(5, current, selected, dialogShown, pendingWarning, app, context)

    /**
     * A slot whose type does not match the kind fails here with a ClassCastException, not at
     * construction.
     */
    override fun invoke() {
        when (kind) {
            // Kind 0 marks the work busy and clears any earlier unavailable flag before launching
            // RestartCoroutine, which clears busy once the backend answers.
            0 -> {
                val busy = state as MutableState<Boolean>
                busy.value = true
                val unavailable = handle as MutableState<Boolean>
                unavailable.value = false
                val restart = RestartCoroutine(
                    app = owner as App,
                    onRestart = payload as () -> Unit,
                    context = extra as Context,
                    busy = busy,
                    unavailable = unavailable
                )
                (target as CoroutineScope).launch { restart.run() }
            }
            1 -> {
                val vm = target as VoiceAssistant
                val ctx = extra as Context
                val launcher = handle as PermissionRequester
                // While listening, the same button stops input. An active recording only gets a
                // stop request flag; otherwise continuous mode is switched off and then the
                // recognizer is stopped.
                if ((state as MutableState<SpeechState>).value.listening) {
                    if (vm.recording) vm.recorder.stopRequested = true
                    else {
                        val session = vm.voice
                        val rec = session.recognizer
                        if (rec != null) {
                            session.continuous = false
                            rec.stopListening()
                        }
                    }
                } else if (ctx.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Without RECORD_AUDIO this tap only asks for the permission, and listening
                    // does not start in the same tap.
                    launcher.request(Manifest.permission.RECORD_AUDIO)
                } else if (!SpeechRecognizer.isRecognitionAvailable(owner as App)) {
                    // Availability is checked only after the permission is granted, so this
                    // message appears only once recording is allowed.
                    Toast.makeText(ctx, payload as String, Toast.LENGTH_LONG).show()
                } else vm.startListening()
            }
            // Kind 2 handles one keypad press on the PIN screen, and every press first clears the
            // previous error.
            2 -> {
                val error = state as MutableState<String?>
                error.value = null
                val key = target as String
                val entered = handle as MutableState<String>
                if (key == "⌫") entered.value = entered.value.dropLast(1)
                else if (key == "OK") {
                    // OK is ignored below 4 characters, and keys are appended only while fewer
                    // than 8 are entered, so a checked PIN has 4 to 8 characters.
                    if (entered.value.length >= 4) {
                        val pin = entered.value
                        val lock = owner as LockManager
                        var equal = false
                        // During a lockout no hash is computed and the attempt is not counted.
                        // equal stays false, so the entry is cleared and the remaining time is
                        // shown.
                        if (SystemClock.elapsedRealtime() >= lock.lockoutUntil) {
                            val prefs = lock.prefs
                            val salt = prefs.getString("salt", null)
                            if (salt != null) {
                                val hash = LockManager.hashPin(pin, LockManager.decode(salt))
                                val stored = prefs.getString("hash", "")!!
                                // MessageDigest.isEqual takes the same time no matter where the
                                // two arrays differ.
                                equal = MessageDigest.isEqual(hash, LockManager.decode(stored))
                                if (equal) {
                                    lock.failedAttempts = 0
                                    lock.unlock()
                                } else if (++lock.failedAttempts >= 5) {
                                    // Too many wrong PINs: lock input for 30 seconds
                                    lock.lockoutUntil = SystemClock.elapsedRealtime() + 30000L
                                    // The counter restarts, so another five wrong PINs are needed
                                    // for the next lockout.
                                    lock.failedAttempts = 0
                                }
                            }
                        }
                        if (!equal) {
                            entered.value = ""
                            // Example: a lockoutUntil 12,500 ms ahead gives 12. A lockout that has
                            // already passed gives a negative difference, which is clamped to 0.
                            val secs = ((lock.lockoutUntil - SystemClock.elapsedRealtime()) / 1000).toInt().coerceAtLeast(0)
                            // extra is a format string that takes the remaining seconds; with no
                            // lockout running, the plain payload message is shown instead.
                            error.value = if (secs > 0) String.format(extra as String, secs) else payload as String
                        }
                    }
                } else if (entered.value.length < 8) {
                    entered.value = entered.value + key
                }
            }
            // Kind 3 removes the entry's MCP server from the user scope. The name is shell-quoted
            // because it is spliced into a command line.
            3 -> UiHelpers.runCommand(
                target as CoroutineScope,
                state,
                payload as ProotRunner,
                handle as MutableState<*>,
                extra as MutableIntState,
                "claude mcp remove -s user ${
                    AppIcons.shellQuote(
                        (owner as McpEntry).name
                    )
                }"
            )
            4 -> {
                // Kind 4 runs the server's own command string unchanged.
                val name = (owner as McpServer).command
                UiHelpers.runCommand(
                    target as CoroutineScope,
                    state,
                    payload as ProotRunner,
                    handle as MutableState<*>,
                    extra as MutableIntState,
                    name
                )
            }
            5 -> {
                (state as MutableState<Boolean>).value = false
                val previous = payload as String
                val language = target as String
                if (language != previous) {
                    val app = owner as App
                    app.setLanguage(language)

                    // If any tool install is still RUNNING, the Activity is not recreated and
                    // pendingWarning is raised instead. Otherwise the Activity, if the context is
                    // one, is recreated to apply the new language.
                    val hasActive = app.toolInstaller.statesView.value.values.any { it.state == SetupState.RUNNING }
                    if (hasActive) (handle as MutableState<Boolean>).value = true
                    else (extra as? Activity)?.recreate()
                }
            }
            else -> if ((state as MutableState<Boolean>).value) (payload as () -> Unit).invoke()
            else {
                // Not yet confirmed: the dialog opens and ConfirmCoroutine takes over, and
                // onProceed is not called on this path.
                val showDialog = handle as MutableState<Boolean>
                showDialog.value = true
                val confirm = ConfirmCoroutine(
                    app = owner as App,
                    onConfirmed = extra as () -> Unit,
                    showDialog = showDialog
                )
                (target as CoroutineScope).launch { confirm.run() }
            }
        }
    }
}
