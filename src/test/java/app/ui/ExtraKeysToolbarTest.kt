package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.termux.view.TerminalView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab
import sh.codetor.waitFor

// Job 3 from the Terminal tab: text typed with the header's pencil and the extra keys reach a tab's shell, its output redraws the view, the keyboard key types nothing,
// Paste puts the clipboard into the shell, a shell that has exited is marked on its tab, and a Claude tab's starting hint gives way to its output.
@RunWith(RobolectricTestRunner::class)
class ExtraKeysToolbarTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun terminalView(view: View): TerminalView? = view as? TerminalView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { terminalView(group.getChildAt(it)) } }

    @Test
    fun theExtraKeysReachTheTabsShell() {
        val app = rule.openTab(R.string.tab_terminal)
        rule.onNodeWithText(app.getString(R.string.terminal_empty)).assertExists()
        val tab = app.sessions.createSession()
        val view = { terminalView(rule.activity.window.decorView) }
        assertTrue(waitFor { rule.waitForIdle(); view()?.currentSession === tab.session })
        shadowOf(view()).clearWasInvalidated()
        // The header's pencil (the buttons after the tabs: close all, new tab, text to send) types its text; the ⏎ key sends it.
        val buttons = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        val closeTab = listOf(app.getString(R.string.close_tab))
        buttons[buttons.fetchSemanticsNodes().indexOfLast { it.config.getOrNull(SemanticsProperties.ContentDescription) == closeTab } + 3].performClick()
        rule.onNode(hasSetTextAction()).performTextInput("echo hi")
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("\u23ce").performClick()
        val screen = { tab.session.emulator.screen.transcriptText }
        assertTrue(screen(), waitFor { screen().lines().any { it.trim() == "hi" } })
        assertTrue(shadowOf(view()).wasInvalidated())

        rule.onNodeWithText("\u2328").performClick()
        rule.onNodeWithText("\u23ce").performClick()
        rule.waitForIdle()
        assertFalse(screen(), screen().contains("\u2328"))

        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("t", "echo pasted\n"))
        tab.session.onPasteTextFromClipboard()
        assertTrue(screen(), waitFor { screen().lines().any { it.trim() == "pasted" } })

        rule.onNodeWithText("EXIT").performClick()
        assertTrue(waitFor { rule.waitForIdle(); !tab.session.isRunning })
        rule.onNodeWithText(app.getString(R.string.tab_exited_marker), substring = true).assertExists()
    }

    @Test
    fun aClaudeTabsHintGivesWayToItsFirstOutput() {
        val app = rule.openTab(R.string.tab_terminal)
        val tab = app.sessions.createSession("Claude 1", "read x; echo started")
        val hint = app.getString(R.string.claude_hint_title)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(hint).fetchSemanticsNodes().isNotEmpty() }
        tab.session.write("go\r")
        rule.waitUntil(10_000) { rule.onAllNodesWithText(hint).fetchSemanticsNodes().isEmpty() }
        app.sessions.closeAll()
    }
}
