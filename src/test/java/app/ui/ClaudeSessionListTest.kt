package app.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.show

// Job 12, past Claude sessions: a session found in the guest is listed, and a tap resumes it in a new terminal tab.
@RunWith(RobolectricTestRunner::class)
class ClaudeSessionListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aPastSessionIsListedAndResumedInATab() {
        val app = rule.activity.application as App
        app.env.guestFile("/root/.claude/projects/-root-proj").apply { mkdirs() }.resolve("abc.jsonl")
            .writeText("""{"cwd":"/root/proj","type":"user","message":{"content":"fix the bug"}}""" + "\n")
        var closed = false
        rule.show { ClaudeSessionList { closed = true } }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("fix the bug")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("fix the bug").performClick()
        val tab = app.sessions.selectedTabFlow.value!!
        assertEquals("Claude 1", tab.title)
        assertEquals(true, closed)
    }
}
