package app.ui

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.setup2.SettingsStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 18 from the Settings tab: its "keep screen on" switch saves the setting; Restart asks first.
@RunWith(RobolectricTestRunner::class)
class SettingsSwitchesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun keepScreenOnSwitchSavesTheSettingAndRestartAsks() {
        val app = rule.openTab(R.string.tab_settings)
        rule.onNodeWithText(app.getString(R.string.setting_keep_screen_on)).performScrollTo()
        // The third switch: keep-alive, background mode, keep screen on, keep CPU awake, voice replies.
        rule.onAllNodes(isToggleable())[2].performClick()
        assertTrue(app.prefs.keepScreenOn.value && SettingsStore(app).keepScreenOn.value)
        rule.onNodeWithText(app.getString(R.string.restart)).performScrollTo().performClick()
        rule.onNodeWithText(app.getString(R.string.restart_confirm)).assertExists()
    }
}
