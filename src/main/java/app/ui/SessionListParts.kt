/*
 * Shows Claude Code's sessions in one lazy list. ClaudeSessionList gathers the state: tabs from
 * the session manager, the loaded sessions, selection and a show-all flag. It passes that state to
 * SessionList, whose items come from the row builders and SessionListItems here. A tap on an open
 * tab switches to it in the terminal, a tap on a past session goes through SessionCommand, and
 * ShowAllRow raises the show-all flag.
 */
package app.ui

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.assistant.VoiceAssistant
import app.assistant.ClaudeSession
import app.terminal.TermTab
import app.terminal.TerminalSessionManager
import sh.codetor.App
import sh.codetor.R

/**
 * SessionKey and SwitchMapper name one type, so either name can be used.
 */
typealias SessionKey = SwitchMapper

/** The session list's title, loading and empty items. */
object SessionListItems {
    val header: @Composable LazyItemScope.() -> Unit = {
        StyledText(stringResource(R.string.claude_sessions), Modifier.padding(16.dp), color = ColorTokens.accent)
    }
    val loading: @Composable LazyItemScope.() -> Unit = { CircularProgressIndicator(Modifier.padding(16.dp)) }
    val empty: @Composable LazyItemScope.() -> Unit = {
        StyledText(stringResource(R.string.claude_sessions_none), Modifier.padding(16.dp), color = ColorTokens.muted)
    }
}

/** An open Claude terminal tab: a tap shows it, the close button ends it. */
fun PinnedSessionRow(
    tabs: List<Any>, sessions: TerminalSessionManager, repo: VoiceAssistant, onClick: () -> Unit,
    selectedState: MutableState<Any?>, expandedState: MutableState<Any?>,
) = LoweredRow { _, index ->
    val tab = tabs[index] as TermTab
    Row(
        Modifier.fillMaxWidth().clickableItem {
            // A tap selects the tab, hides the session list and navigates to the terminal tab, in
            // that order, and only then runs onClick.
            repo.selectTerminal(tab.tabId)
            repo.showSessionList(false)
            repo.navigator.navigateTo(AppTab.TERMINAL)
            onClick()
        }.padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the width the close button leaves, so a long title is cut
        // with an ellipsis on one line instead of pushing the button off the row.
        Text(tab.title, Modifier.weight(1f), color = ColorTokens.accent, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Closing only calls closeSession on the tab's session; it neither selects the tab nor
        // runs onClick.
        LabeledButton(Icons.Filled.Close, stringResource(R.string.close), color = ColorTokens.muted) { sessions.closeSession(tab.session) }
    }
}

/** A past Claude session: its first prompt, folder and age; a tap resumes it in a new terminal tab. */
fun SessionRow(list: List<Any>, repo: VoiceAssistant, onClick: () -> Unit, kind: Int) = LoweredRow { _, index ->
    val session = list[index] as ClaudeSession
    // clickableItem comes before padding, so taps on the padded area also count.
    Column(Modifier.fillMaxWidth().clickableItem(SessionCommand(repo, session, onClick, 0)).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(session.firstPrompt, color = ColorTokens.Foreground, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Example: project /home/u/web gives "~/web · 5 minutes ago". A project without a slash is
        // used whole, and one ending in a slash gives "~/". mtime is read as milliseconds since
        // the epoch.
        StyledText("~/" + session.project.substringAfterLast('/') + " \u00b7 " + DateUtils.getRelativeTimeSpanString(session.mtime), color = ColorTokens.muted)
    }
}

/** The item under the first 8 sessions: shows them all. */
fun ShowAllRow(kind: Int, showAllState: MutableState<Boolean>, sessions: List<Any>, unused: Boolean) = LoweredItem {
    // The label counts the whole sessions list, not only the rows shown.
    TextButton({ showAllState.value = true }) { Text(stringResource(R.string.sessions_show_all, sessions.size)) }
}

/** Claude Code's sessions: the open Claude tabs, then the past sessions found in the guest ([onClose] runs after one is opened). */
@Composable
fun ClaudeSessionList(onClose: () -> Unit) {
    // Throws ClassCastException if the application object is not an App.
    val app = LocalContext.current.applicationContext as App
    val tabs = app.sessions.tabsFlow.collectAsState().value
    val pinned = remember { mutableStateOf<List<Any>>(emptyList()) }
    // Recomputed on every recomposition from the latest tabs, and the prefix check is
    // case-sensitive.
    pinned.value = tabs.filter { it.title.startsWith("Claude") }
    val selected = remember { mutableStateOf<Any?>(null) }
    val expanded = remember { mutableStateOf<Any?>(null) }
    val sessions = remember { mutableStateOf<List<Any>?>(null) }
    val showAll = remember { mutableStateOf(false) }
    // Keyed on Unit, so the loader starts once when this composable enters the composition, is
    // cancelled when it leaves, and is not restarted on recomposition.
    LaunchedEffect(Unit) { SessionLoader(app, sessions) }
    LazyColumn { SessionList(onClose, pinned, selected, expanded, sessions, showAll, app.assistant, app.sessions)(this) }
}
