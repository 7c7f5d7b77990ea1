package app.terminal

import app.bridge.ProotRunner
import android.os.Handler
import android.os.Looper
import com.termux.terminal.TerminalSession
import com.termux.terminal.TerminalSessionClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Owns the terminal surface's tab list and their [TerminalSession]s. */
class TerminalSessionManager(
    private val shellEnv: ProotRunner,
    val onChange: () -> Unit,
) {

    val tabs = MutableStateFlow<List<TermTab>>(emptyList())
    val tabsFlow = tabs.asStateFlow()
    val selectedTab = MutableStateFlow<TermTab?>(null)
    val selectedTabFlow = selectedTab.asStateFlow()

    private var nextTabId = 1
    var activeClient: TerminalSessionClient? = null
    val handler = Handler(Looper.getMainLooper())
    private val sessionCallback = SessionCallback(this)

    /** Open a new session in its own tab and select it. Returns the new tab. With no [command] this
     *  is a login shell (bash if present, else sh); with one, that command runs in the shell instead. */
    @JvmOverloads
    fun createSession(title: String = "Linux", command: String? = null): TermTab {
        val shell = when {
            // With no command this runs bash as a login shell if it is executable, otherwise sh.
            // exec replaces the wrapper shell rather than leaving it as a parent.
            command == null -> ProotRunner.shellCommand("[ -x /bin/bash ] && exec /bin/bash -l; exec /bin/sh -l")
            else -> ProotRunner.shellCommand(command)
        }
        // "proot" is only the process name (argv[0]). The binary actually started is
        // shellEnv.loaderPath.
        val args = listOf("proot") + shellEnv.buildArguments(shell, true)
        // 5000 is the transcript (scrollback) row count.
        val session = TerminalSession(shellEnv.loaderPath, shellEnv.filesPath,
            args.toTypedArray(), shellEnv.buildEnvironment(), 5000, sessionCallback)
        // Ids only ever increase, so a closed tab's id is never reused, and refreshTabs can find
        // the selection by id.
        val tab = TermTab(nextTabId++, title, session, false, null)
        // This assigns a new list so the StateFlow emits. The old list is never mutated.
        tabs.value += tab
        selectedTab.value = tab
        onChange()
        return tab
    }

    /** Close one tab's session: stop it, drop it from the list, fix up the selection. */
    fun closeSession(session: TerminalSession) {
        if (session.isRunning) session.finishIfRunning()
        // Matching is by session identity, because refreshTabs replaces the TermTab objects but
        // keeps the same sessions.
        val remaining = tabs.value.filterNot { it.session === session }
        tabs.value = remaining
        if (selectedTab.value?.session === session) {
            // Selection falls back to the last remaining tab, or to null once none are left.
            selectTab(remaining.lastOrNull())
        }
        onChange()
    }

    /** Close every tab's session. */
    fun closeAll() {
        // This iterates the list as it was before the loop. Each closeSession replaces tabs.value
        // instead of changing that list.
        tabs.value.forEach { closeSession(it.session) }
    }

    fun selectTab(tab: TermTab?) {
        selectedTab.value = tab
    }

    companion object {
        /** Refresh each tab's finished flag and live title, then re-resolve the selected tab by id. */
        @JvmStatic
        fun refreshTabs(manager: TerminalSessionManager) {
            // Every tab is rebuilt so its finished flag and title reflect the session's current
            // state.
            manager.tabs.value = manager.tabs.value.map {
                TermTab(it.tabId, it.title, it.session,
                    !it.session.isRunning, it.session.title)
            }
            // The selection still holds the pre-refresh copy, so it is looked up again by id. It
            // becomes null if that tab is gone.
            manager.selectedTab.value = manager.selectedTab.value?.let { cur -> manager.tabs.value.firstOrNull { it.tabId == cur.tabId } }
        }
    }
}
