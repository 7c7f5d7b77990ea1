package app.terminal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import com.termux.terminal.TerminalSession
import com.termux.terminal.TerminalSessionClient
import com.termux.view.TerminalView
import com.termux.view.TerminalViewClient
import sh.codetor.R

/** The [TerminalViewClient]/[TerminalSessionClient] the view + session call back through: sizes and
 *  styles the [TerminalView] (font, typeface, cursor), shows the soft keyboard on tap-up, feeds the
 *  sticky Ctrl/Alt into key events, handles copy/paste and pinch-to-resize, and reacts to session
 *  colour/text events (Enter on a finished session hands it to [keyHandler]). */
class TerminalInputClient(
    @JvmField val context: Context,
    @JvmField val view: TerminalView,
    /** Shared sticky Ctrl/Alt state. */
    val modifiers: ModifierState,
    private val keyHandler: (TerminalSession) -> Unit,
) : TerminalViewClient, TerminalSessionClient {

    private var fontSize = 12
    /**
     * scaledDensity includes the user's font scale. At 2.0, the starting size of 12 becomes 24 px.
     */
    private val density = context.resources.displayMetrics.scaledDensity

    init {
        view.setTerminalViewClient(this)
        // setTextSize takes pixels, so fontSize is multiplied by density every time it is applied.
        view.setTextSize((fontSize * density).toInt())
        // The monospace font is optional: any failure keeps the view's default typeface.
        runCatching {
            ResourcesCompat.getFont(context, R.font.robotoregular)
        }.getOrNull()?.let { typeface ->
            runCatching { view.setTypeface(typeface) }
        }
    }

    override fun onCopyTextToClipboard(session: TerminalSession, text: String?): Unit =
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("terminal", text))

    override fun onPasteTextFromClipboard(session: TerminalSession?): Unit {
        val primaryClip = context.getSystemService(ClipboardManager::class.java).primaryClip
        if (primaryClip == null) return
        // Only the first clip item is pasted. coerceToText turns non-text items into text where it
        // can. An empty clipboard returns early.
        primaryClip.getItemAt(0).coerceToText(context)?.toString()?.let { s ->
            session?.emulator?.paste(s)
        }
    }

    override fun onEmulatorSet(): Unit {
        // The cursor starts blinking once the session's emulator exists.
        view.setTerminalCursorBlinkerState(true, true)
    }

    /** Ctrl/Alt come from the sticky state in [ModifierState]. */
    override fun readControlKey(): Boolean =
        modifiers.ctrl.value

    override fun readAltKey(): Boolean =
        modifiers.alt.value

    /**
     * Fn and Shift are never reported as held. Only Ctrl and Alt have sticky state.
     */
    override fun readFnKey(): Boolean =
        false

    override fun readShiftKey(): Boolean =
        false

    /**
     * Sticky Ctrl/Alt apply to a single typed character and are cleared after it. Returning false
     * leaves the character to the view's normal handling.
     */
    override fun onCodePoint(codePoint: Int, ctrlDown: Boolean, session: TerminalSession?): Boolean {
        modifiers.ctrl.value = false
        modifiers.alt.value = false
        return false
    }

    override fun copyModeChanged(copyMode: Boolean) {
    }

    override fun getTerminalCursorStyle(): Int? =
        null

    override fun isTerminalViewSelected(): Boolean =
        true

    override fun logVerbose(tag: String?, message: String?) {}
    override fun logDebug(tag: String?, message: String?) {}
    override fun logInfo(tag: String?, message: String?) {}
    override fun logWarn(tag: String?, message: String?) {}
    /**
     * Only errors and stack traces reach logcat. Verbose, debug, info and warn messages are
     * dropped.
     */
    override fun logError(tag: String?, message: String?) { Log.e(tag, message.orEmpty()) }
    override fun logStackTraceWithMessage(tag: String?, message: String?, e: Exception?) { Log.e(tag, message, e) }
    override fun logStackTrace(tag: String?, e: Exception?) { Log.e(tag, "error", e) }

    override fun onBell(session: TerminalSession) {}

    override fun onColorsChanged(session: TerminalSession): Unit {
        view.invalidate()
    }

    override fun onKeyDown(keyCode: Int, e: KeyEvent?, session: TerminalSession?): Boolean =
        when {
            // Enter on a finished session goes to keyHandler and is consumed. Every other key goes
            // back to the view.
            session != null && !session.isRunning && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) -> keyHandler(session).let { true }
            else -> false
        }

    override fun onKeyUp(keyCode: Int, e: KeyEvent?): Boolean =
        false

    override fun onLongPress(event: MotionEvent?): Boolean =
        false

    /** Focuses the terminal and shows the soft keyboard. */
    override fun onSingleTapUp(event: MotionEvent?): Unit {
        // The soft keyboard is only shown for a focused view, so focus is requested first.
        view.requestFocus()
        context.getSystemService(InputMethodManager::class.java).run { showSoftInput(view, 0) }
    }

    override fun onTerminalCursorStateChange(state: Boolean): Unit {
        view.invalidate()
    }

    override fun onTextChanged(changedSession: TerminalSession): Unit {
        // Only the session currently shown in the view causes a redraw.
        if (view.currentSession === changedSession) {
            view.onScreenUpdated()
        }
    }

    /** Pinch-to-zoom the terminal font. */
    override fun onScale(scale: Float): Float {
        // Inside 0.9..1.1 the scale is returned unchanged so the pinch keeps building up. Past
        // either bound, the font steps by 1 within 6..32 (12 → 13 is 26 px at density 2).
        // Returning 1.0 then restarts the build-up.
        if (scale < 0.9f || scale > 1.1f) {
            val increase = scale > 1f
            fontSize = (fontSize + (if (increase) 1 else -1)).coerceIn(6, 32)
            view.setTextSize((fontSize * density).toInt())
            return 1.0f
        }
        return scale
    }

    override fun shouldBackButtonBeMappedToEscape(): Boolean =
        false

    override fun shouldEnforceCharBasedInput(): Boolean =
        true

    override fun shouldUseCtrlSpaceWorkaround(): Boolean =
        false

    override fun onSessionFinished(finishedSession: TerminalSession): Unit {
    }

    override fun onTitleChanged(changedSession: TerminalSession): Unit {}

    override fun setTerminalShellPid(session: TerminalSession, pid: Int) {}
}
