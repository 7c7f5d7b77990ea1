/*
 * Routes Android speech recognizer callbacks into the owning SpeechController and mutates its
 * shared fields directly. Final results become an utterance and an enter-word flag for
 * owner.onResult. Partial text and mic level go into stateFlow. Errors either re-arm the
 * recognizer or tear it down.
 */
package app.speech

import app.setup2.AppLocale
import app.setup2.enterWords
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import sh.codetor.R

class RecognitionHandler(private val owner: SpeechController) : RecognitionListener {

    override fun onResults(results: Bundle) {
        val text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.firstOrNull().orEmpty().trim()
        if (text.isNotEmpty()) {
            val tokens = text.split(Regex("\\s+"))
            // Trailing punctuation is stripped before matching, so "fix bug send." gives "send".
            // If that word is in enterWords, onResult gets ("fix bug", true).
            val lastWord = tokens.last().lowercase().trim { it in ".,!?" }
            val command = lastWord in enterWords
            owner.onResult(if (command) tokens.take(tokens.size - 1).joinToString(" ") else text, command)
        }
        // The partial text is cleared even when the result was empty.
        owner.stateFlow.value = owner.stateFlow.value.copy(partial = "")
        // startListening returns early unless listening is still set, so re-arming stops once an
        // error or stopListening has cleared it.
        if (owner.continuous) owner.startListening() else owner.stopListening()
    }

    override fun onPartialResults(partialResults: Bundle) {
        val partial = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.firstOrNull().orEmpty()
        owner.stateFlow.value = owner.stateFlow.value.copy(partial = partial)
    }

    override fun onError(error: Int) {
        // No-match / timeout in continuous mode is routine — just re-arm.
        if (owner.continuous && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            owner.startListening()
            return
        }
        // With this cleared, later startListening calls do nothing until a caller sets listening
        // again.
        owner.listening = false
        val message = when (error) {
            SpeechRecognizer.ERROR_AUDIO -> AppLocale.localizedString(R.string.ai_speech_error_audio)
            SpeechRecognizer.ERROR_NETWORK,
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> AppLocale.localizedString(R.string.ai_speech_error_network)
            SpeechRecognizer.ERROR_NO_MATCH,
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> AppLocale.localizedString(R.string.ai_speech_error_no_match)
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> AppLocale.localizedString(R.string.ai_speech_error_busy)
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> AppLocale.localizedString(R.string.ai_speech_error_permission)
            SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED,
            SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> AppLocale.localizedString(R.string.ai_speech_error_language)
            else -> AppLocale.localizedString(R.string.ai_speech_error, error)
        }
        // A fresh state drops partial and level and shows listening as false.
        owner.stateFlow.value = SpeechState(error = message)
        owner.recognizer?.destroy()
        // Nulling the field makes the next startListening build and register a new recognizer.
        owner.recognizer = null
    }

    /**
     * For example, rmsdB 4 gives (4+2)/12 = 0.5.
     */
    override fun onRmsChanged(rmsdB: Float) {
        // Normalize roughly -2..10 dB → 0..1 for a visualizer.
        owner.stateFlow.value = owner.stateFlow.value.copy(level = ((rmsdB + 2f) / 12f).coerceIn(0f, 1f))
    }

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onEndOfSpeech() {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}

}
