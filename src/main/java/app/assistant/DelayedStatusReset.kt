package app.assistant

import app.speech.SpeechState
import kotlinx.coroutines.delay

internal suspend fun delayedStatusReset(state: VoiceAssistant, sessionId: String) {
    delay(4000)
    // Reset only if the error still holds this session id and listening has stopped.
    if (state.speech.value.error == sessionId && !state.speech.value.listening) {
        state.speech.value = SpeechState()
    }
}
