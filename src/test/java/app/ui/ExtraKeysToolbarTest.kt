package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import sh.codetor.show

// Job 3 on the terminal screen: a tab's shell gets the extra keys; the keyboard key types nothing.
@RunWith(RobolectricTestRunner::class)
class ExtraKeysToolbarTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun terminalView(view: View): TerminalView? = view as? TerminalView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { terminalView(group.getChildAt(it)) } }

    @Test
    fun theExtraKeysReachTheTabsShell() {
        val app = rule.activity.application as sh.codetor.App
        app.installer.install()
        rule.show { TerminalTheme { renderTerminalScreen() } }
        rule.onNodeWithText(app.getString(R.string.terminal_empty)).assertExists()

        val tab = app.sessions.createSession()
        waitFor("the tab's session in the view") {
            rule.waitForIdle()
            terminalView(rule.activity.window.decorView)?.currentSession === tab.session
        }
        tab.session.write("echo hi")
        rule.onNodeWithText("\u23ce").performClick()
        val screen = { tab.session.emulator.screen.transcriptText }
        waitFor("hi from the shell") { screen().lines().any { it.trim() == "hi" } }

        rule.onNodeWithText("\u2328").performClick()
        rule.onNodeWithText("\u23ce").performClick()
        rule.waitForIdle()
        assertFalse(screen(), screen().contains("\u2328"))
    }
}
