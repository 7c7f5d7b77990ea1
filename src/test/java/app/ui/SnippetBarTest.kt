package app.ui

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 4 from the Terminal tab: a seeded snippet runs in a new tab; one added in the form runs in the open tab, then is removed.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h800dp") // the whole bar on screen
class SnippetBarTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun anAddedSnippetRunsInATabAndIsRemoved() {
        val app = rule.openTab(R.string.tab_terminal)
        // A seeded snippet opens a tab for itself; the form is then opened with that tab on screen.
        rule.onNodeWithText(app.getString(R.string.preset_sysinfo)).performClick()
        rule.waitUntil(10_000) { app.sessions.selectedTab.value != null }

        rule.onNodeWithText("+").performClick()
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_name_label))).performTextReplacement("Hi")
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.command_label))).performTextReplacement("echo snip")
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
        rule.onNodeWithText("Hi").performClick()
        val deadline = System.currentTimeMillis() + 60_000
        while (app.sessions.selectedTab.value?.session?.emulator?.screen?.transcriptText?.lines()?.any { it.trim() == "snip" } != true) {
            assertTrue("timed out waiting for snip", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        rule.onNodeWithText("Hi").performTouchInput { longClick() }
        rule.onNodeWithText(app.getString(R.string.remove)).performClick()
        assertEquals(5, app.snippets.items.value.size)
    }
}
