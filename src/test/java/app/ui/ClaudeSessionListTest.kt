package app.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 12, past Claude sessions: the assistant's resume (showSessionList) shows the sessions found in the guest on the main screen,
// and a tap resumes one in a new terminal tab.
@RunWith(RobolectricTestRunner::class)
class ClaudeSessionListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aPastSessionIsListedAndResumedInATab() {
        val app = rule.openTab(R.string.tab_mcp) {
            env.guestFile("/root/.claude/projects/-root-proj").apply { mkdirs() }.resolve("abc.jsonl")
                .writeText("""{"cwd":"/root/proj","type":"user","message":{"content":"fix the bug"}}""" + "\n")
        }
        rule.runOnUiThread { app.assistant.showSessionList(true) }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("fix the bug")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("fix the bug").performClick()
        assertEquals("Claude 1", app.sessions.selectedTabFlow.value!!.title)
        assertFalse(app.assistant.sessionListShown)
        rule.onNodeWithText("fix the bug").assertDoesNotExist()
        app.sessions.closeAll()
    }
}
