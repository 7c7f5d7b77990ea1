/*
 * Pastes text between bracketed-paste markers, waits 400 ms, then sends Enter.
 */
package app.assistant

import com.termux.terminal.TerminalSession
import kotlinx.coroutines.delay

internal suspend fun pasteToTerminal(session: TerminalSession, text: String) {
    session.write("\u001B[200~$text\u001B[201~")
    delay(400)
    session.write("\r")
}
