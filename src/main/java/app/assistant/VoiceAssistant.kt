package app.assistant

import android.app.PendingIntent
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.ui.input.MultiHolder
import app.setup.SettingsUpdater
import app.setup2.AppLocale
import app.setup2.SettingsStore
import app.ssh.Server
import app.ssh.ItemStore
import app.ssh.Snippet
import app.translit.LocalSpeakJob
import app.translit.TtsEngine
import app.setup2.azOnly
import app.ui.AppTab
import app.ui.targetTabId
import lowered.CoroutineBuilders
import androidx.core.app.NotificationCompat
import app.speech.SpeechController
import app.terminal.TerminalSessionManager
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.speech.SpeechState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import limit.TabRequests
import org.json.JSONArray
import org.json.JSONObject
import sh.codetor.App
import sh.codetor.R

/**
 * The voice assistant's hub: speaks replies (when voice replies are on), puts guest questions
 * (bridge `choice`) to the user and waits for the answer, and starts listening for `ask`.
 */
class VoiceAssistant(
    @JvmField val app: App,
    @JvmField val settings: SettingsStore,
    @JvmField val voice: SpeechController,
    @JvmField val terminals: TerminalSessionManager,
    @JvmField val servers: ItemStore<Server>,
    @JvmField val snippets: ItemStore<Snippet>,
    @JvmField val navigator: TabRequests,
    @JvmField val claude: MultiHolder,
    @JvmField val scope: CoroutineScope,
    private val isLinuxReady: () -> Boolean,
) {
    /** The local voices (downloaded models). */
    @Suppress("UNCHECKED_CAST")
    val tts: TtsEngine by lazy(ActionLambda(0, this) as () -> TtsEngine)

    /** True while something is being spoken; KeepAliveService keeps the CPU awake for it. */
    val isRunning = MutableStateFlow(false)

    /** The open question from the guest, until answered or dismissed. */
    @JvmField val pendingChoice = MutableStateFlow<PendingChoice?>(null)
    private var answer: CompletableDeferred<String>? = null

    /** The prompt being spoken (startChoice), until it has had time to be heard. */
    @JvmField val pendingState = MutableStateFlow<String?>(null)

    /** Runs before each spoken reply: counts the assistant as running so the phone stays awake. */
    val beforeSpeak: () -> Unit = {
        isRunning.value = true
        app.refreshKeepAlive()
        notifyVoice()
    }

    /** Replies asked for while the system voice starts; they follow the first one, which [SpeakInitListener] says. */
    private val queued = ArrayList<String>()
    @Volatile private var ttsReady = false
    /** The system voice, built for the first reply. */
    @JvmField var textToSpeech: TextToSpeech? = null

    /** Speaks [text] in the app's language, after what is already being said; nothing when voice replies are off. */
    fun speak(text: String) {
        val t = text.trim()
        if (t.isEmpty() || !settings.voiceReplies.value) return
        synchronized(queued) {
            when {
                textToSpeech == null -> textToSpeech = TextToSpeech(app, SpeakInitListener(this, t))
                ttsReady -> say(t)
                else -> queued.add(t)
            }
        }
    }

    /** The system voice is up: the app's language, and the end of each reply tracked; replies queued meanwhile follow the first. */
    fun configure(tts: TextToSpeech) {
        tts.language = Locale.forLanguageTag(AppLocale.resolveLanguage())
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) = synchronized(queued) {
                queued.forEach(::say)
                queued.clear()
            }
            override fun onDone(utteranceId: String?) = idle()
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) = idle()
        })
        ttsReady = true
    }

    fun stopSpeaking() {
        synchronized(queued) { queued.clear() }
        if (ttsReady) textToSpeech?.stop()
        idle()
    }

    private fun say(text: String) {
        textToSpeech?.language = Locale.forLanguageTag(AppLocale.resolveLanguage())
        textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, "brterminal")
    }

    private fun idle() {
        if (!ttsReady || textToSpeech?.isSpeaking != true) {
            isRunning.value = false
            app.refreshKeepAlive()
            if (notifierState.isInitialized()) notifierState.value.manager.cancel(1003)
        }
    }

    /** The mic button's state: listening, status or partial text, error, level. */
    @JvmField val speech = voice.stateFlow
    /** The same, read-only. */
    @JvmField val state = voice.state

    /** 0: the on-device recognizer; 1: the speech proxy (AudioRecord → SpeechTranscriber). */
    var mode by mutableIntStateOf(0)
    @Volatile var recording = false
    /** The speech proxy: transcriptions, and the model behind the assistant's tools. */
    internal val transcriber = SpeechTranscriber({ scope.launch { app.backend.refresh() } }) { settings.token() ?: "" }
    internal val recorder = SpeechRecorder(transcriber,
        { speech.value = speech.value.copy(partial = it as String) }, { speech.value = speech.value.copy(level = it as Float) })

    /** The mic button: the speech proxy records one utterance and acts on it; else the recognizer listens on. */
    fun startListening() {
        if (mode == 0) {
            // A tap that stopped the last listening turned re-arming off; a new start turns it on.
            voice.continuous = true
            voice.listening = true
            return voice.startListening()
        }
        recording = true
        speech.value = SpeechState(listening = true)
        job = scope.launch {
            // Stop cancels this job, which ends it here: the mic shows idle again.
            val result = try { withContext(Dispatchers.IO) { recorder.record(this) } } finally { recording = false; if (!isActive) speech.value = SpeechState() }
            speech.value = SpeechState(error = (result as? ErrorResult)?.message)
            if (result is TextResult) CoroutineBuilders.launch(scope, Dispatchers.Main, null, TranscriptJob(this@VoiceAssistant, result, null), 2)
            if (result is ErrorResult) delayedStatusReset(this@VoiceAssistant, result.message)
        }
    }
    @JvmField var job: Job? = null

    /** The assistant panel is open. */
    var expanded by mutableStateOf(false)

    /** Opens the assistant with its microphone listening, or closes both. */
    fun setActive(active: Boolean) {
        expanded = active
        if (!active) return voice.stopListening()
        if (!speech.value.listening) startListening()
    }

    /** Back to idle: nothing spoken, the microphone closed. */
    fun reset() {
        stopSpeaking()
        setActive(false)
    }

    /** The recognizer follows the app's language. */
    fun refresh() {
        voice.language = AppLocale.resolveLanguage()
    }

    /** Claude terminals opened so far ("Claude 1", "Claude 2" …). */
    var terminalCount = 0
    fun selectTerminal(tabId: Int) = terminals.selectTab(terminals.tabs.value.firstOrNull { it.tabId == tabId })

    /** The list of past Claude sessions to resume is shown. */
    var sessionListShown by mutableStateOf(false)
    fun showSessionList(show: Boolean) { sessionListShown = show }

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
        val descriptions = (0 until (options?.length() ?: 0)).map { i -> options!!.optJSONObject(i)?.optString("description").orEmpty() }
        return resolveChoice(PendingChoice(choice.optString("question"), labels, descriptions,
            choice.optBoolean("multiSelect"), choice.optBoolean("permission")))
    }

    /** handleChoice under the name its continuation calls. */
    suspend fun readChoices(choice: JSONObject) = handleChoice(choice)

    /**
     * Opens [choice] and waits for its answer: PromptChoiceJob opens the microphone and speaks it with its options.
     * A caller that stops waiting closes it (PendingChoiceJob), unless a newer question has taken its place.
     */
    suspend fun resolveChoice(choice: PendingChoice): String {
        val deferred = CompletableDeferred<String>()
        synchronized(this) {
            answer?.complete("")
            answer = deferred
            pendingChoice.value = choice
        }
        CoroutineBuilders.launch(scope, Dispatchers.Main, null,
            PromptChoiceJob(this, choice.question + " " + choice.options.joinToString(", "), choice, null), 2)
        return try { deferred.await() } finally { LaunchAction(this, choice, 0).invoke() }
    }

    /** Answers the open question (labels joined by ", " for several) and closes it. */
    fun answerChoice(text: String) = synchronized(this) {
        answer?.complete(text)
        answer = null
        pendingChoice.value = null
    }

    fun clearChoice() = answerChoice("")

    /** Counts spoken prompts, so a prompt's timeout does not close a newer one. */
    @JvmField var activeGeneration = 0

    /**
     * Speaks [text] with the downloaded voice of the app's language when its files are there (then [onTimeout] runs when it
     * has been played), else with the system voice (then [onTimeout] runs once it has had time to be heard). For the
     * current prompt, the voice notification goes.
     */
    fun startChoice(text: String, onTimeout: () -> Any?) {
        val generation = ++activeGeneration
        pendingState.value = text
        beforeSpeak()
        val done = PromptDone(generation, onTimeout, this)
        val voice = AppLocale.resolveLanguage()
        if (settings.voiceReplies.value && if (voice in azOnly) tts.allAylaFilesPresent() else tts.allSupertonicFilesPresent()) {
            scope.launch(Dispatchers.IO) { LocalSpeakJob(done, voice, tts, text)(this) }
            return
        }
        speak(text)
        scope.launch { delayedCallback(text, done) }
    }

    /** The voice notification's channel and its Stop / Mute receiver. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val notifierState: Lazy<VoiceNotifier> = lazy(ActionLambda(3, this) as () -> VoiceNotifier)

    init {
        voice.onResult = ::onSpeech
    }

    /** Turns voice replies off (the notification's Mute). */
    fun muteVoice() {
        SettingsUpdater(app, 5)(false)
    }

    /** While speaking: notification 1003 with Stop and Mute. */
    private fun notifyVoice() {
        fun action(code: Int, name: String, label: Int) = NotificationCompat.Action(0, AppLocale.localizedString(label),
            PendingIntent.getBroadcast(app, code, Intent("sh.codetor.$name").setPackage(app.packageName), PendingIntent.FLAG_IMMUTABLE))
        notifierState.value.manager.notify(1003, NotificationCompat.Builder(app, "brterminal_voice").setSmallIcon(R.drawable.ic_stat_session)
            .setContentTitle(AppLocale.localizedString(R.string.voice_channel_name)).setOngoing(true).setSilent(true)
            .addAction(action(1, "VOICE_STOP", R.string.voice_stop)).addAction(action(2, "VOICE_MUTE", R.string.voice_mute)).build())
    }

    /**
     * A recognised utterance: the answer to the open question, else an app command (stop, new
     * terminal, connect to a server, run a snippet, open a tab), else, closed by an enter word, text
     * typed into the current tab and sent, else words for the model.
     */
    fun onSpeech(text: String, enter: Boolean) {
        val s = text.lowercase()
        pendingChoice.value?.let { return answerChoice(spokenAnswer(it.options.map(Any?::toString), text)) }
        fun said(words: List<String>) = words.any { " $s".contains(" $it") }
        val command = when {
            said(CommandMatcher.stopWords) -> return stopSpeaking()
            said(CommandMatcher.newTerminalWords) -> "new_terminal"
            said(CommandMatcher.connectWords) -> "connect_server"
            said(CommandMatcher.runWords) -> "run_snippet"
            said(CommandMatcher.openWords) -> "open_tab"
            else -> null
        }?.let { appCommand(it, s) }
        if (command != null) return run(command)
        // Words closed by an enter word are typed into the current tab and sent; others go to the model.
        if (!enter || terminals.selectedTab.value?.session?.write(text + "\r") == null) askModel(text)
    }

    /** The command an app action names, its target matched against servers, snippets or tabs. */
    private fun appCommand(action: String, target: String): Any? {
        val s = target.lowercase()
        return when (action) {
            "new_terminal" -> Unit
            "connect_server" -> CommandMatcher.pickBestTarget(s, servers.items.value) { listOf(it.name, it.host) }?.let(::ConnectServer)
            "run_snippet" -> CommandMatcher.pickBestTarget(s, snippets.items.value) { listOf(it.name) }?.let(::RunSnippet)
            "open_tab" -> CommandMatcher.pickBestTarget(s, AppTab.entries) { CommandMatcher.tabWords[it].orEmpty() }?.let(::Navigate)
            else -> null
        }
    }

    /** Opens the tab, or the terminal after connecting, running the snippet or opening a new one. */
    private fun run(command: Any) {
        when (command) {
            is Navigate -> return navigator.navigateTo(command.tab)
            is ConnectServer -> terminals.createSession(command.server.name,
                "command -v ssh >/dev/null || apk add -q openssh-client-default openssh-keygen; exec ${command.server.sshCommand()}")
            is RunSnippet -> (terminals.selectedTab.value ?: terminals.createSession()).session.write(command.snippet.code + "\r")
            else -> terminals.createSession()
        }
        navigator.navigateTo(AppTab.TERMINAL)
    }

    /**
     * Sends [text] to the model through the speech proxy with the assistant's tools, then speaks its text and does
     * each function it calls. A failure shows as the speech error.
     */
    private fun askModel(text: String) = scope.launch(Dispatchers.Main) {
        try {
            val body = JSONObject().put("contents", JSONArray().put(JSONObject().put("role", "user")
                .put("parts", JSONArray().put(JSONObject().put("text", text)))))
                .put("tools", JSONArray().put(JSONObject().put("functionDeclarations", ToolDefinitions.tools)))
            val parts = withContext(Dispatchers.IO) { transcriber.post(body) }.optJSONArray("candidates")?.optJSONObject(0)
                ?.optJSONObject("content")?.optJSONArray("parts") ?: JSONArray()
            for (i in 0 until parts.length()) {
                val call = parts.getJSONObject(i).optJSONObject("functionCall")
                val args = call?.optJSONObject("args") ?: JSONObject()
                val target = args.optString("target")
                val tabs = terminals.tabs.value
                val named = CommandMatcher.pickBestTarget(target.lowercase(), tabs) { listOf(it.title) }
                when (call?.optString("name")) {
                    null -> speak(parts.getJSONObject(i).optString("text"))
                    "answer" -> speak(args.optString("text"))
                    "run_claude" -> if (target == "resume") showSessionList(true) else {
                        val tab = when (target) { "", "target" -> tabs.firstOrNull { it.tabId == targetTabId.value }; "new" -> null; else -> named }
                            ?: terminals.createSession("Claude ${++terminalCount}", ". /etc/profile; exec claude").also { targetTabId.value = it.tabId }
                        selectTerminal(tab.tabId)
                        navigator.navigateTo(AppTab.TERMINAL)
                        pasteToTerminal(tab.session, text)
                    }
                    "read_tab" -> (if (target.isEmpty()) terminals.selectedTab.value else named)?.let {
                        SummaryExtractor(this@VoiceAssistant, it.session.emulator.screen.transcriptText.lines().filter(String::isNotBlank).takeLast(10).joinToString("\n"), null)(this)
                    }
                    "set_target" -> named?.let { targetTabId.value = it.tabId }
                    "switch_tab" -> if (target == "assistant") expanded = true else named?.let {
                        selectTerminal(it.tabId)
                        navigator.navigateTo(AppTab.TERMINAL)
                    }
                    "app_action" -> appCommand(args.optString("action"), target)?.let(::run)
                }
            }
        } catch (e: Exception) {
            val message = transcriber.errorMessage(e, false)
            speech.value = SpeechState(error = message)
            delayedStatusReset(this@VoiceAssistant, message)
        }
    }

    /** The option a spoken answer names: by number, by its label, by yes (the first) / no (the last); else the words said. */
    private fun spokenAnswer(labels: List<String>, text: String): String {
        val s = text.lowercase()
        val words = SpeechWords.tokenize(s)
        val n = words.firstNotNullOfOrNull { SpeechWords.numberWords[it] ?: it.toIntOrNull() }
        return when {
            n != null && n in 1..labels.size -> labels[n - 1]
            labels.isEmpty() -> text
            else -> CommandMatcher.pickBestTarget(s, labels) { listOf(it) }
                ?: if (words.any { it in SpeechWords.affirmativeWords }) labels.first()
                else if (words.any { it in SpeechWords.negativeWords }) labels.last() else text
        }
    }
}
