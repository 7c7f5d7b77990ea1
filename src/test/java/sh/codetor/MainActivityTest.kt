package sh.codetor

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 1: MainActivity shows the onboarding and the setup screen on a fresh install; its start action installs
// the guest and the main screen follows with the terminal tab.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun freshInstallSetsUpTheGuestThenShowsTheTerminalTab() {
        val app = ApplicationProvider.getApplicationContext<App>()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText(app.getString(R.string.onboarding_skip)).performClick()
            rule.onNodeWithText(app.getString(R.string.install)).performClick()
            rule.waitUntil(120_000) { app.setupStateView.value.ready }
            rule.onNode(hasText(app.getString(R.string.tab_terminal)) and isSelected()).assertExists()
        }
    }
}
