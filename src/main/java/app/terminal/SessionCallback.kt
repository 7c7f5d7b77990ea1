/*
 * A single client serves every tab's session and relays each event to whichever input client the
 * manager holds at that moment. When there is none, the event is dropped and the cursor style is
 * null. Title changes and session exits also schedule a refresh of the tabs. The pid callback is
 * ignored.
 */
package app.terminal

import com.termux.terminal.TerminalSession
import com.termux.terminal.TerminalSessionClient

/** The client of every tab's session: view events go to the manager's current input client; a new
 *  title or an exit refreshes the tabs and tells the manager's owner. */
class SessionCallback(private val manager: TerminalSessionManager) : TerminalSessionClient {

    /**
     * The refresh is posted to the manager's handler instead of running inline, so it runs later
     * on that handler's thread. Tabs are rebuilt before onChange, so the owner sees the updated
     * tabs.
     */
    private fun refresh() {
        manager.handler.post {
            TerminalSessionManager.refreshTabs(manager)
            manager.onChange()
        }
    }

    override fun onTextChanged(changedSession: TerminalSession) { manager.activeClient?.onTextChanged(changedSession) }
    /**
     * The active client hears of the change first; the tab refresh follows later, once the posted
     * runnable runs.
     */
    override fun onTitleChanged(changedSession: TerminalSession) { manager.activeClient?.onTitleChanged(changedSession); refresh() }
    override fun onSessionFinished(finishedSession: TerminalSession) { manager.activeClient?.onSessionFinished(finishedSession); refresh() }
    override fun onCopyTextToClipboard(session: TerminalSession, text: String?) { manager.activeClient?.onCopyTextToClipboard(session, text) }
    override fun onPasteTextFromClipboard(session: TerminalSession?) { manager.activeClient?.onPasteTextFromClipboard(session) }
    override fun onBell(session: TerminalSession) { manager.activeClient?.onBell(session) }
    override fun onColorsChanged(session: TerminalSession) { manager.activeClient?.onColorsChanged(session) }
    override fun onTerminalCursorStateChange(state: Boolean) { manager.activeClient?.onTerminalCursorStateChange(state) }
    override fun setTerminalShellPid(session: TerminalSession, pid: Int) {}
    /**
     * This is null while no input client is active, and so is every forward here.
     */
    override fun getTerminalCursorStyle(): Int? = manager.activeClient?.terminalCursorStyle
    override fun logError(tag: String?, message: String?) { manager.activeClient?.logError(tag, message) }
    override fun logWarn(tag: String?, message: String?) { manager.activeClient?.logWarn(tag, message) }
    override fun logInfo(tag: String?, message: String?) { manager.activeClient?.logInfo(tag, message) }
    override fun logDebug(tag: String?, message: String?) { manager.activeClient?.logDebug(tag, message) }
    override fun logVerbose(tag: String?, message: String?) { manager.activeClient?.logVerbose(tag, message) }
    override fun logStackTraceWithMessage(tag: String?, message: String?, e: Exception?) { manager.activeClient?.logStackTraceWithMessage(tag, message, e) }
    override fun logStackTrace(tag: String?, e: Exception?) { manager.activeClient?.logStackTrace(tag, e) }
}
