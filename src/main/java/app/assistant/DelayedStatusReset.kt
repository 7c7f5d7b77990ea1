package app.assistant

import app.speech.SpeechState
import kotlinx.coroutines.delay

internal suspend fun delayedStatusReset(assistant: VoiceAssistant, message: String) {
    delay(4000)
    // Reset only if the error still shows this message and listening has stopped.
    if (assistant.speech.value.error == message && !assistant.speech.value.listening) {
        assistant.speech.value = SpeechState()
    }
}
