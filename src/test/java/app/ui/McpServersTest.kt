package app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 12 from the MCP screen: a server added in its form is registered with the guest's claude CLI and listed.
@RunWith(RobolectricTestRunner::class)
class McpServersTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aServerAddedInTheFormIsRegisteredAndListed() {
        val app = rule.activity.application as App
        app.startLoading()
        rule.waitUntil(120_000) { app.linuxReady.value }
        // The guest's login profile, which commands source first, and a stand-in claude CLI keeping its servers in /root/mcp.txt.
        app.env.guestFile("/usr/local/bin/claude").apply {
            parentFile?.mkdirs()
            writeText("#!/bin/sh\nif [ \"\$2\" = add ]; then echo \"\$5: \$7 \$8 - ✓ Connected\" >> /root/mcp.txt; else cat /root/mcp.txt 2>/dev/null; fi\n")
            setExecutable(true)
        }
        app.env.guestFile("/etc/profile").apply { if (!exists()) writeText("") }
        rule.show { McpServersPanel(app) }
        rule.onNodeWithContentDescription(app.getString(R.string.mcp_add_server)).performClick()
        rule.onNodeWithText(app.getString(R.string.site_name_label)).performTextInput("memo")
        rule.onNode(hasText(app.getString(R.string.command_label)) and hasSetTextAction()).performTextInput("npx srv")
        // The form's Add, below the small test screen's edge: clicked through its semantics action.
        rule.onAllNodesWithContentDescription(app.getString(R.string.add_action))[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(60_000) { app.env.guestFile("/root/mcp.txt").exists() }
        rule.waitUntil(60_000) { rule.onAllNodesWithText("memo").fetchSemanticsNodes().size > 1 }
        assertEquals("memo: npx srv - ✓ Connected\n", app.env.guestFile("/root/mcp.txt").readText())
    }
}
