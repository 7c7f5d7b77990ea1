package app.assistant

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.bridge.ClaudeAuth
import app.setup2.AppLocale
import app.setup2.SettingsStore
import app.ssh.Server
import app.ssh.ServerStore
import app.ssh.Snippet
import app.translit.TtsEngine
import Y6.SpeechController
import Y6.TerminalSessionManager
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import limit.CommandLimiter
import org.json.JSONObject
import sh.codetor.App

/**
 * The voice assistant's hub: speaks replies (when voice replies are on), puts guest questions
 * (bridge `choice`) to the user and waits for the answer, and starts listening for `ask`.
 */
class ChoiceHandler(
    @JvmField val app: App,
    @JvmField val settings: SettingsStore,
    @JvmField val voice: SpeechController,
    @JvmField val terminals: TerminalSessionManager,
    @JvmField val servers: ServerStore<Server>,
    @JvmField val snippets: ServerStore<Snippet>,
    @JvmField val navigator: CommandLimiter,
    @JvmField val claude: ClaudeAuth,
    @JvmField val scope: CoroutineScope,
    private val isLinuxReady: () -> Boolean,
) {
    /** The local voices (downloaded models). */
    val tts: TtsEngine by lazy { TtsEngine(app) }

    /** True while something is being spoken; KeepAliveService keeps the CPU awake for it. */
    val isRunning = MutableStateFlow(false)

    /** The open question from the guest (its JSON), until answered or dismissed. */
    val pendingChoice = MutableStateFlow<JSONObject?>(null)
    private var answer: CompletableDeferred<String>? = null

    /** Runs before each spoken reply: counts the assistant as running so the phone stays awake. */
    val beforeSpeak: () -> Unit = {
        isRunning.value = true
        app.refreshKeepAlive()
    }

    private val queued = ArrayList<String>()
    @Volatile private var ttsReady = false
    private val textToSpeech: TextToSpeech by lazy {
        TextToSpeech(app) { status ->
            synchronized(queued) {
                ttsReady = status == TextToSpeech.SUCCESS
                if (ttsReady) queued.forEach(::say)
                queued.clear()
            }
        }.apply {
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                override fun onDone(utteranceId: String?) = idle()
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = idle()
            })
        }
    }

    /** Speaks [text] in the app's language, after what is already being said; nothing when voice replies are off. */
    fun speak(text: String) {
        val t = text.trim()
        if (t.isEmpty() || !settings.voiceReplies.value) return
        synchronized(queued) { if (ttsReady) say(t) else queued.add(t) }
        textToSpeech
    }

    fun speakName(text: String) = speak(text)

    fun stopSpeaking() {
        synchronized(queued) { queued.clear() }
        if (ttsReady) textToSpeech.stop()
        idle()
    }

    private fun say(text: String) {
        textToSpeech.language = Locale.forLanguageTag(AppLocale.resolveLanguage())
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "brt")
    }

    private fun idle() {
        if (!ttsReady || !textToSpeech.isSpeaking) {
            isRunning.value = false
            app.refreshKeepAlive()
        }
    }

    /** Speaks the guest's [prompt] and opens the microphone for the reply. Main thread only. */
    fun ask(prompt: String) {
        beforeSpeak()
        speak(prompt)
        voice.listening = true
        voice.startListening()
    }

    /**
     * Puts a question from the guest ({"question", "options": [labels or {"label","description"}],
     * "multiSelect"}) to the user: it is spoken with its options and stays in [pendingChoice] until
     * [answerChoice] or [clearChoice]. Returns the answer, or "" when dismissed.
     */
    suspend fun handleChoice(choice: JSONObject): String {
        val options = choice.optJSONArray("options")
        val labels = (0 until (options?.length() ?: 0)).map { i ->
            options!!.optJSONObject(i)?.optString("label") ?: options.optString(i)
        }
        val deferred = CompletableDeferred<String>()
        synchronized(this) {
            answer?.complete("")
            answer = deferred
            pendingChoice.value = choice
        }
        beforeSpeak()
        speak(choice.optString("question") + " " + labels.joinToString(", "))
        return deferred.await()
    }

    /** Answers the open question (labels joined by ", " for several) and closes it. */
    fun answerChoice(text: String) = synchronized(this) {
        answer?.complete(text)
        answer = null
        pendingChoice.value = null
    }

    fun clearChoice() = answerChoice("")
}
