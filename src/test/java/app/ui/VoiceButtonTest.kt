package app.ui

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.speech.RecognitionService
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 14 from the screens: the tab bar's microphone starts the assistant listening.
@RunWith(RobolectricTestRunner::class)
class VoiceButtonTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theMicrophoneStartsListening() {
        val app = rule.activity.application as App
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recognizer = ComponentName("com.example.speech", "Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        rule.show { MainScreen(app) }
        rule.onNodeWithContentDescription(app.getString(R.string.voice_channel_name)).performClick()
        assertTrue(app.assistant.speech.value.listening)
    }
}
