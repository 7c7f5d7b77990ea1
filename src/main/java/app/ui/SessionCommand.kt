/*
 * Kind 0 opens a new terminal tab that resumes a stored Claude session and then switches to the
 * Terminal tab. Any other kind passes a context, a string subject and a string value to
 * ContextActions.perform.
 */
package app.ui

import android.content.Context
import app.assistant.VoiceAssistant
import app.assistant.ClaudeSession

// Kind 0 resumes a Claude session in a new terminal; any other kind runs a context action.
class SessionCommand(
    private val target: Any?,
    private val subject: Any?,
    private val argument: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = target as VoiceAssistant
                val session = subject as ClaudeSession
                // The counter is bumped before use, so a terminalCount of 2 titles the tab Claude
                // 3.
                val title = "Claude ${++vm.terminalCount}"
                // Project and id are shell-quoted because they are joined into one command line;
                // exec replaces the shell with brt-claude.
                val command = "BRT_CLAUDE_DIR=" + AppIcons.shellQuote(session.project) +
                    " exec brt-claude --resume " + AppIcons.shellQuote(session.id)
                // The new tab is selected before the session list is hidden and the app navigates
                // to the Terminal tab; the argument callback runs last.
                vm.selectTerminal(vm.terminals.createSession(title, command).tabId)
                vm.showSessionList(false)
                vm.navigator.navigateTo(AppTab.TERMINAL)
                (argument as () -> Unit).invoke()
            }
            else -> {
                val value = argument as String
                ContextActions.perform(target as Context, subject as String, value)
            }
        }
    }
}
