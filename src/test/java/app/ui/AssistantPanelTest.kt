package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 14 from the screens: the open assistant panel picks the speech service and closes.
@RunWith(RobolectricTestRunner::class)
class AssistantPanelTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun thePanelPicksTheSpeechServiceAndCloses() {
        val app = rule.activity.application as App
        app.assistant.expanded = true
        rule.show { MainScreen(app) }
        rule.onNodeWithText(app.getString(R.string.voice_proxy)).performClick()
        assertEquals(1, app.assistant.mode)
        rule.onNodeWithText(app.getString(R.string.close)).performClick()
        rule.onNodeWithText(app.getString(R.string.voice_proxy)).assertDoesNotExist()
    }
}
