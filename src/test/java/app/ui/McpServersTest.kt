package app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.guestScript
import sh.codetor.openTab

// Job 12 from the MCP tab: a server added in its form or from the catalog is registered with the guest's claude CLI and listed.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // the whole tab on screen
class McpServersTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    // The guest's login profile, which commands source first, and a stand-in claude CLI keeping its servers in /root/mcp.txt.
    private fun App.claudeStandIn() {
        guestScript("/usr/local/bin/claude", "if [ \"\$2\" = add ]; then echo \"\$5: \$7 \$8 - ✓ Connected\" >> /root/mcp.txt; else cat /root/mcp.txt 2>/dev/null; fi")
        env.guestFile("/etc/profile").apply { if (!exists()) writeText("") }
    }

    @Test
    fun aServerAddedInTheFormIsRegisteredAndListed() {
        val app = rule.openTab(R.string.tab_mcp) { claudeStandIn() }
        rule.onNodeWithContentDescription(app.getString(R.string.mcp_add_server)).performClick()
        rule.onNodeWithText(app.getString(R.string.site_name_label)).performTextInput("memo")
        rule.onNode(hasText(app.getString(R.string.command_label)) and hasSetTextAction()).performTextInput("npx srv")
        rule.onAllNodesWithContentDescription(app.getString(R.string.add_action))[0].performClick()
        rule.waitUntil(60_000) { rule.onAllNodesWithText("memo").fetchSemanticsNodes().size > 1 }
        assertEquals("memo: npx srv - ✓ Connected\n", app.env.guestFile("/root/mcp.txt").readText())
    }

    // The catalog's Add (Filesystem, the second row) registers it; the list then shows it and the row no longer offers Add.
    @Test
    fun aCatalogServersAddListsIt() {
        val app = rule.openTab(R.string.tab_mcp) { claudeStandIn() }
        val add = app.getString(R.string.setup_not_found_in_db)
        rule.waitUntil(60_000) { rule.onAllNodesWithText(app.getString(R.string.mcp_empty)).fetchSemanticsNodes().isNotEmpty() }
        val offered = rule.onAllNodesWithContentDescription(add).fetchSemanticsNodes().size
        rule.onAllNodesWithContentDescription(add)[1].performClick()
        // The command ends before the screen is drawn again (busy raised and lowered unseen): its counter alone has the list read again.
        val end = System.currentTimeMillis() + 30_000
        while (!app.env.guestFile("/root/mcp.txt").exists() && System.currentTimeMillis() < end) Thread.sleep(50)
        Thread.sleep(1_000)
        rule.waitUntil(60_000) { rule.onAllNodesWithText("filesystem").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(offered - 1, rule.onAllNodesWithContentDescription(add).fetchSemanticsNodes().size)
        assertEquals("filesystem: npx -y - ✓ Connected\n", app.env.guestFile("/root/mcp.txt").readText())
    }
}
