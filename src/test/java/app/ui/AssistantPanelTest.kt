/*
 * Opens the Terminal tab and taps the microphone, found by its content description. It picks the
 * voice_proxy service in the panel and checks the assistant's mode before closing the panel.
 */
package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// The voice assistant from the main screen: the microphone opens the assistant panel, which picks the speech service and closes.
@RunWith(RobolectricTestRunner::class)
class AssistantPanelTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun thePanelPicksTheSpeechServiceAndCloses() {
        val app = rule.openTab(R.string.tab_terminal)
        rule.onNodeWithContentDescription(app.getString(R.string.voice_channel_name)).performClick()
        rule.onNodeWithText(app.getString(R.string.voice_proxy)).performClick()
        // Mode 1 is the value the panel stores for the voice_proxy choice.
        assertEquals(1, app.assistant.mode)
        rule.onNodeWithText(app.getString(R.string.close)).performClick()
        // The option's text disappearing shows that the panel itself is gone.
        rule.onNodeWithText(app.getString(R.string.voice_proxy)).assertDoesNotExist()
    }
}
