package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.bridge.SetupState
import app.bridge.SetupStatus
import app.setup2.tools
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.guestScript
import sh.codetor.openTab

// Job 12 from the MCP tab: a row's Install button queues that tool in App's tool queue; an installed tool's Remove takes it out of
// the guest and off the installer; Claude Code's Sign out signs the CLI out; an integration's login opens its set-up in a terminal tab.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // the whole tab on screen
class SettingsToolListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theFirstInstallButtonQueuesItsTool() {
        val app = rule.openTab(R.string.tab_mcp)
        val statuses = app.toolInstaller.statesView.value
        // [0] is the Claude Code section's; built-in tools and tools already in the queue show no Install button.
        rule.onAllNodesWithText(app.getString(R.string.install))[1].performClick()
        val first = tools.first { !it.pinned && statuses[it.id] == null }
        // The guest is ready, so the queue may already be running it.
        assertTrue(first.id in app.toolInstaller.statesView.value)
    }

    @Test
    fun anInstalledToolsRemoveTakesItOutOfTheGuest() {
        val app = rule.openTab(R.string.tab_mcp) {
            guestScript("/usr/bin/php", "")
            toolInstaller.state.update { it + ("php" to SetupStatus(SetupState.DONE)) }
        }
        val install = { rule.onAllNodesWithText(app.getString(R.string.install)).fetchSemanticsNodes().size }
        val offered = install()
        rule.onAllNodesWithContentDescription(app.getString(R.string.remove))[0].performClick()
        rule.waitUntil(20_000) { "php" !in app.toolInstaller.statesView.value }
        assertFalse(app.env.guestFile("/usr/bin/php").exists())
        rule.waitUntil(5_000) { install() == offered + 1 }
    }

    @Test
    fun claudeCodesSignOutRunsTheCliLogout() {
        val app = rule.openTab(R.string.tab_mcp) { guestScript("/root/.local/bin/claude", "echo \"\$@\" >> /root/claude.log") }
        rule.onNodeWithText(app.getString(R.string.claude_sign_out)).performClick()
        rule.onNode(hasText(app.getString(R.string.claude_sign_out_confirm)) and hasClickAction()).performClick()
        rule.waitUntil(30_000) { app.env.guestFile("/root/claude.log").run { exists() && "auth logout" in readLines() } }
        rule.onNodeWithText(app.getString(R.string.claude_sign_out_confirm)).assertDoesNotExist()
    }

    @Test
    fun anIntegrationsLoginSetsItUpInATerminalTab() {
        val app = rule.openTab(R.string.tab_mcp)
        rule.onAllNodesWithText(app.getString(R.string.setup_action))[0].performScrollTo().performClick()
        assertEquals("GitHub", app.sessions.selectedTabFlow.value?.title)
        app.sessions.closeAll()
    }
}
