package app.speech

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Speech-to-text for the assistant: one recognizer kept between utterances,
 * partial results streamed into UI state, continuous mode (the listener is
 * re-armed after every utterance and after no-match / timeout errors), and
 * readable error messages the mic button can show.
 */
class SpeechController(val app: Context) {
    var recognizer: SpeechRecognizer? = null

    /** Whether listening is wanted; cleared by [stopListening] and on errors. */
    var listening = false

    val stateFlow = MutableStateFlow(SpeechState())
    val state = stateFlow.asStateFlow()

    /** Language tag handed to the recognizer. */
    var language = "en-US"

    /** Receives each final utterance and whether it ended with an enter word. */
    var onResult: (String, Boolean) -> Unit = { _, _ -> }

    /** Re-arm the recognizer after every utterance. */
    var continuous = true

    /** Per-language result of the last recognition-support query. */
    val supportCache = ConcurrentHashMap<String, Boolean>()

    private val listener = RecognitionHandler(this)

    fun startListening() {
        // Callers must set listening = true first. Otherwise this does nothing, which is how stop
        // and errors halt the re-arming.
        if (!listening) return
        var current = recognizer
        // The recognizer is created on first use and kept across utterances until it is stopped or
        // an error destroys it.
        if (current == null) {
            current = SpeechRecognizer.createSpeechRecognizer(app)
            current.setRecognitionListener(listener)
            recognizer = current
        }
        // Partial results feed the live text. 1500 ms of silence ends an utterance.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 1500L)
        // Each utterance starts with a clean state: no partial text, no error, and level 0.
        stateFlow.value = SpeechState(listening = true)
        current.startListening(intent)
    }

    fun stopListening() {
        listening = false
        val current = recognizer
        if (current != null) {
            // The recognizer is stopped and then destroyed, and the reference is cleared, so the
            // next start builds a new one.
            current.stopListening()
            current.destroy()
        }
        recognizer = null
        stateFlow.value = SpeechState()
    }

}
