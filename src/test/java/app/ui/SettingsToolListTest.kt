package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.bridge.SetupState
import app.bridge.SetupStatus
import app.setup2.tools
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 12 from the tools tab: a row's Install button queues that tool in App's tool queue; an installed tool's Remove takes it off
// the installer; an integration's login opens its set-up in a terminal tab.
@RunWith(RobolectricTestRunner::class)
class SettingsToolListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theFirstInstallButtonQueuesItsTool() {
        val app = rule.activity.application as App
        val statuses = app.presets.statesView.value
        val list = SettingsComposables(mutableStateOf<Any?>(statuses), mutableIntStateOf(0), app, mutableStateOf<Any?>(null))
        rule.show { Column { list(null, currentComposer, 0) } }
        rule.onAllNodesWithText(app.getString(R.string.install))[0].performClick()
        // Built-in tools and tools already in the queue show no Install button.
        val first = tools.first { !it.builtIn && statuses[it.id] == null }
        assertEquals(SetupState.QUEUED, app.presets.statesView.value[first.id]?.state)
    }

    @Test
    fun anInstalledToolsRemoveTakesItOffTheInstaller() {
        val app = rule.activity.application as App
        app.env.guestFile("/etc/profile.d/android-sdk.sh").apply { parentFile!!.mkdirs(); writeText("") }
        app.presets.state.update { it + ("android" to SetupStatus(SetupState.DONE)) }
        rule.show { TabContent(ErrorInfo.MCP) }
        rule.onAllNodesWithContentDescription(app.getString(R.string.remove))[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { "android" !in app.presets.statesView.value }
    }

    @Test
    fun anIntegrationsLoginSetsItUpInATerminalTab() {
        val app = rule.activity.application as App
        rule.show { TabContent(ErrorInfo.MCP) }
        rule.onAllNodesWithText(app.getString(R.string.setup_action))[0].performScrollTo().performClick()
        assertEquals("GitHub", app.sessions.selectedTabFlow.value?.title)
        app.sessions.closeAll()
    }
}
