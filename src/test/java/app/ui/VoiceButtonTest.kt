package app.ui

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// The voice assistant from the main screen: the tab bar's microphone asks for the microphone permission first, then starts the assistant listening; a tap stops it.
@RunWith(RobolectricTestRunner::class)
class VoiceButtonTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theMicrophoneAsksForThePermissionThenStartsListening() {
        val app = rule.openTab(R.string.tab_terminal)
        val recognizer = ComponentName("com.example.speech", "Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val mic = rule.onNodeWithContentDescription(app.getString(R.string.voice_channel_name))
        mic.performClick()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(app.assistant.speech.value.listening)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        mic.performClick()
        assertTrue(app.assistant.speech.value.listening)
        // A tap stops listening after the utterance; the next start listens on after each one again.
        mic.performClick()
        shadowOf(app.voice.recognizer).triggerOnResults(Bundle())
        assertFalse(app.assistant.speech.value.listening)
        mic.performClick()
        shadowOf(app.voice.recognizer).triggerOnResults(Bundle())
        assertTrue(app.assistant.speech.value.listening)
    }
}
