package app.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 11 from the MCP tab: the guest services are listed, a service's auto-start switch marks it to start by itself, and one that ends shows stopped.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // the whole tab on screen
class ServicesListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theTunnelsAutoStartSwitchMarksIt() {
        val app = rule.openTab(R.string.tab_mcp)
        rule.onNodeWithText("Cloudflare Tunnel").assertExists()
        val label = rule.onAllNodesWithText(app.getString(R.string.service_autostart))[1].fetchSemanticsNode().boundsInRoot
        val switch = rule.onAllNodes(isToggleable()).fetchSemanticsNodes().single { it.boundsInRoot.center.y in label.top..label.bottom }
        rule.onNode(SemanticsMatcher("the tunnel's auto-start switch") { it.id == switch.id }).performClick()
        assertTrue(app.services.prefs.getBoolean("auto_tunnel", false))
    }

    @Test
    fun aServiceThatEndsShowsStoppedWithinThreeSeconds() {
        val process = ProcessBuilder("sleep", "600").start()
        rule.openTab(R.string.tab_mcp) { services.processes["tunnel"] = process }
        val on = { rule.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().size }
        val before = on()
        process.destroy()
        process.waitFor()
        rule.mainClock.advanceTimeBy(3_500)
        assertEquals(before - 1, on())
    }
}
