package sh.codetor

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.setup.LinuxSetupState
import app.setup2.LockMode
import app.ssh.Server
import app.ui.SettingsUiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// Job 1: MainActivity shows the onboarding and the setup screen (its progress while running) on a fresh install; its start action installs
// the guest and the main screen follows with the terminal tab; the other tabs show their screens (Files opens on the guest's files). With a PIN set and the app locked, the lock screen
// comes first and the right PIN opens the main screen; it comes back only after more than 10 s away.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the whole keypad on screen
class MainActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun freshInstallSetsUpTheGuestThenShowsTheTerminalTab() {
        val app = ApplicationProvider.getApplicationContext<App>()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText(app.getString(R.string.onboarding_skip)).performClick()
            app.setupState.value = LinuxSetupState(progress = 0.456f, running = true)
            rule.onNodeWithText(app.getString(R.string.status_patching)).assertExists()
            rule.onNodeWithText("45%").assertExists()
            app.setupState.value = LinuxSetupState()
            rule.onNodeWithText(app.getString(R.string.install)).performClick()
            // The main screen opens on the Terminal tab once the setup is done (its state can read ready before that is drawn).
            rule.waitUntil(120_000) { rule.onAllNodes(hasText(app.getString(R.string.tab_terminal)) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(app.setupStateView.value.ready)
            rule.onNodeWithText(app.getString(R.string.tab_files)).performClick()
            rule.waitUntil(10_000) { app.files.stateFlow.value.connectedTo != null }
            rule.onNode(hasText(app.getString(R.string.files_local)) and isSelected()).assertExists()
            app.servers.upsert(Server("s1", "Box", "h", 22, "u", "", ""))
            // A server chip's FTP button opens the connect dialog for FTP on its port.
            rule.onNodeWithText("FTP").performClick()
            rule.onNodeWithText("FTP u@h").assertExists()
            rule.onNodeWithText("21").assertExists()
            rule.onNodeWithText(app.getString(R.string.cancel)).performClick()
            listOf(R.string.tab_keys to R.string.ssh_keys_title, R.string.tab_adb to R.string.adb_title, R.string.tab_settings to R.string.remove_account,
                R.string.tab_mcp to R.string.mcp_installed)
                .forEach { (tab, text) ->
                    rule.onNodeWithText(app.getString(tab)).performClick()
                    rule.onNodeWithText(app.getString(text)).assertExists()
                }
            rule.onNodeWithText(app.getString(R.string.tab_servers)).performClick()
            rule.onNodeWithText("u@h:22").assertExists()
            // The server row's Files opens the Files tab on the server's SFTP connect dialog; with nothing open, the guest's files come up.
            app.files.stopAll()
            rule.onNode(hasText(app.getString(R.string.tab_files)) and !isSelectable()).performClick()
            rule.onNodeWithText("SFTP u@h").assertExists()
            rule.onNodeWithText(app.getString(R.string.cancel)).performClick()
            rule.waitUntil(10_000) { app.files.stateFlow.value.connectedTo != null }

            SettingsUiUtils.applyLockMode(app.lock, { it }, mutableStateOf<Any?>(null), LockMode.PIN, "2580")
            app.lock.locked.value = true
            rule.onNodeWithText(app.getString(R.string.pin_prompt)).assertExists()
            ("2580".map { it.toString() } + "OK").forEach { rule.onNodeWithText(it).performClick() }
            rule.onNode(hasText(app.getString(R.string.tab_terminal)) and isSelected()).assertExists()
        }
    }

    @Test
    fun aPinLockReturnsOnlyAfterMoreThanTenSecondsAway() {
        val app = ApplicationProvider.getApplicationContext<App>()
        SettingsUiUtils.applyLockMode(app.lock, { it }, mutableStateOf<Any?>(null), LockMode.PIN, "2580")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val prompt = app.getString(R.string.pin_prompt)
            listOf(5L to false, 11L to true).forEach { (away, locks) ->
                scenario.moveToState(Lifecycle.State.CREATED)
                ShadowSystemClock.advanceBy(Duration.ofSeconds(away))
                scenario.moveToState(Lifecycle.State.RESUMED)
                rule.waitForIdle()
                assertEquals(locks, rule.onAllNodesWithText(prompt).fetchSemanticsNodes().isNotEmpty())
            }
        }
    }
}
