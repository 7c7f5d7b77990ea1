/*
 * Drives app.voice and app.assistant under Robolectric. hear() sets listening, starts listening
 * and has the recognizer's shadow deliver text as its only result. screen() reads the selected
 * tab's terminal transcript. Tests that need the guest Linux call startLoading and wait with a
 * 120_000 limit for linuxReady. One test serves model replies from a local HttpServer and points
 * the backend property at it. The others cover target matching, spoken answers to questions,
 * playback with a local voice, silent recordings, and the notification's stop and mute broadcasts.
 */
package app.assistant

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import app.ssh.Server
import app.ssh.Snippet
import app.ui.AppTab
import app.ui.targetTabId
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import app.speech.SpeechState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import app.translit.castModel
import java.io.File
import sh.codetor.App
import sh.codetor.waitFor

// The voice assistant: what the recognizer hears drives the app; replies and questions are spoken; the voice notification.
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantTest {
    private val app = ApplicationProvider.getApplicationContext<App>()


    /** The mic button's start, then [text] as the recognizer's result. */
    private fun hear(text: String) {
        app.voice.listening = true
        app.voice.startListening()
        // app.voice.recognizer must be non-null here for shadowOf to reach it.
        shadowOf(app.voice.recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
        })
    }

    /**
     * Throws when no tab is selected; callers poll it inside waitFor.
     */
    private fun screen() = app.sessions.selectedTab.value!!.session.emulator.screen.transcriptText

    @Test
    fun spokenCommandsOpenTabsRunSnippetsConnectAndNavigate() {
        app.startLoading()
        waitFor(120_000) { app.linuxReady.value }
        val tabs = mutableListOf<AppTab>()
        // Dispatchers.Unconfined starts the collector at once on this thread, so it is subscribed
        // before the commands below emit requests.
        app.scope.launch(Dispatchers.Unconfined) { app.commandLimiter.requests.collect { tabs += it } }
        // The title is what the spoken connect phrase later matches.
        app.servers.upsert(Server("s1", "Build box", "10.0.0.2", 2222, "dev", "", ""))
        app.snippets.upsert(Snippet("Greeting", "echo hi-from-a-snippet"))

        hear("open the settings")
        hear("new terminal")
        hear("run greeting")
        // The leading newline matches only the command's output at the start of a line, not the
        // echoed command, where the text follows "echo ".
        waitFor { screen().contains("\nhi-from-a-snippet") }
        // Words that are no command, closed by an enter word, are typed into the tab and sent.
        hear("echo typed-by-voice enter")
        // The same newline check tells the printed output apart from the typed command line.
        waitFor { screen().contains("\ntyped-by-voice") }
        hear("connect to build box")
        // Only the first phrase asks for the settings tab; every later request is for the
        // terminal.
        assertEquals(listOf(AppTab.SETTINGS, AppTab.TERMINAL, AppTab.TERMINAL, AppTab.TERMINAL), tabs)
        // Afterwards exactly two sessions exist: one titled Linux and one titled after the server.
        assertEquals(listOf("Linux", "Build box"), app.sessions.tabsFlow.value.map { it.title })
        app.sessions.closeAll()
    }

    @Test
    fun wordsThatAreNoCommandGoToTheModelWhoseToolCallsAreDoneAndAnswersSpoken() {
        app.startLoading()
        waitFor(120_000) { app.linuxReady.value }
        // A stand-in claude CLI that echoes its task.
        app.env.guestFile("/usr/local/bin/claude").apply { parentFile?.mkdirs(); writeText("#!/bin/sh\nexec cat\n"); setExecutable(true) }
        // An empty profile is created only when none exists; an existing one is left as it is.
        app.env.guestFile("/etc/profile").apply { if (!exists()) writeText("") }
        // The replies are used in order. The first holds two function calls: a run task in a new
        // target, and an app action opening the sites tab. The second answers with text.
        val replies = ArrayDeque(listOf("""{"functionCall":{"name":"run_claude","args":{"task":"deploy","target":"new"}}},
            {"functionCall":{"name":"app_action","args":{"action":"open_tab","target":"sites"}}}""", """{"functionCall":{"name":"answer","args":{"text":"Hi there"}}}"""))
        val requests = mutableListOf<JSONObject>()
        // Port 0 lets the OS choose a free port, read back below from proxy.address.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request is recorded and answered with the next reply, wrapped as the first
        // candidate's content parts. A third request would find the deque empty, and removeFirst
        // would throw.
        proxy.createContext("/api/v1/ai/gemini-flash-lite-latest") { ex ->
            requests += JSONObject(ex.requestBody.reader().readText())
            val reply = """{"candidates":[{"content":{"parts":[${replies.removeFirst()}]}}]}""".toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        proxy.start()
        System.setProperty("codetor.backend", "http://127.0.0.1:${proxy.address.port}")
        try {
            val tabs = mutableListOf<AppTab>()
            app.scope.launch(Dispatchers.Unconfined) { app.commandLimiter.requests.collect { tabs += it } }
            hear("deploy my blog please")
            // Each check idles the main looper for 100 ms so that main-thread work from the tool
            // calls can run, until SITES has been requested.
            assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); AppTab.SITES in tabs })
            // The first request carries the heard phrase as the first part of its first content.
            assertEquals("deploy my blog please", requests[0].getJSONArray("contents").getJSONObject(0).getJSONArray("parts").getJSONObject(0).getString("text"))
            // Its function declarations must equal ToolDefinitions.tools, compared as JSON text.
            assertEquals(ToolDefinitions.tools.toString(), requests[0].getJSONArray("tools").getJSONObject(0).getJSONArray("functionDeclarations").toString())
            // The run task asked for a terminal and the app action for sites, in that order.
            assertEquals(listOf(AppTab.TERMINAL, AppTab.SITES), tabs)
            assertEquals(listOf("Claude 1"), app.sessions.tabsFlow.value.map { it.title })
            // The session opened by the run task is also the assistant's target tab.
            assertEquals(app.sessions.selectedTab.value!!.tabId, app.assistant.targetTabId.value)
            assertTrue(waitFor { screen().contains("deploy my blog please") })

            // The second phrase takes the second reply. The shadow's init listener is fired by
            // hand before lastSpokenText shows the answer.
            hear("hello")
            assertTrue(waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null })
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
            assertEquals("Hi there", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        } finally {
            // Runs even when an assertion fails, so the property, the server and the opened
            // sessions are all cleared.
            System.clearProperty("codetor.backend")
            proxy.stop(0)
            app.sessions.closeAll()
        }
    }

    @Test
    fun theBestMatchingTargetWins() {
        val names = listOf("web server", "prod", "staging db")
        // Each name is its own one-item key list.
        val pick = { s: String -> CommandMatcher.pickBestTarget(s, names) { listOf(it) } }
        assertEquals("prod", pick("connect to the production box")) // a whole key (4 + 10) beats a key's part (3)
        assertEquals("staging db", pick("connect to staging"))       // a spoken word starting a key's part
        assertEquals("web server", pick("connect to the serv"))     // a spoken prefix of 3+ letters
        // Two letters are too short for the prefix rule and match no whole key or word start, so
        // no target is picked.
        assertNull(pick("connect to se"))
        // Any list works: AppTab entries are matched through tabWords, with an empty list for a
        // tab that has no words.
        assertEquals(AppTab.SITES, CommandMatcher.pickBestTarget("покажи сайты", AppTab.entries) { CommandMatcher.tabWords[it].orEmpty() })
    }

    @Test
    fun aSpokenQuestionIsAnsweredByNumberNameOrYesNo() {
        // Options may be plain strings or objects with a label, and both kinds can be chosen.
        val choice = JSONObject("""{"question":"Which?","options":["Keep","Drop it",{"label":"Ask later"}]}""")
        // Each pair is what is heard and the expected reply: by position, by a label's words, yes
        // picking the first option and no the last here, and an unmatched word returned as said.
        for ((said, answer) in listOf("the second one" to "Drop it", "ask me later" to "Ask later", "yes please" to "Keep",
                "no" to "Ask later", "dokuz" to "dokuz")) {
            // handleChoice suspends until it has an answer, so it runs in its own async job.
            val reply = app.scope.async { app.assistant.handleChoice(choice) }
            // hear must wait until pendingChoice is set, which marks the question as open.
            waitFor { app.assistant.pendingChoice.value != null }
            hear(said)
            waitFor { reply.isCompleted }
            // said serves as the failure message, naming the phrase that went wrong.
            assertEquals(said, answer, reply.getCompleted())
            // Each answer clears the pending question before the next round.
            assertNull(app.assistant.pendingChoice.value)
        }
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null } // the question is spoken off the main thread
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        // The question is spoken as its text followed by the labels joined with commas.
        assertEquals("Which? Keep, Drop it, Ask later", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun aQuestionStaysOpenWhileTheMicListensAndIsDroppedWhenItCannot() {
        val choice = JSONObject("""{"question":"Go?","options":["Yes","No"]}""")
        var reply = app.scope.async { app.assistant.handleChoice(choice) }
        waitFor { app.voice.recognizer != null } // the question opens the microphone for its answer
        // Asking the question also expands the assistant.
        assertTrue(app.assistant.expanded)
        // waitFor returns false when its 4_000 limit passes, so the reply must still be pending
        // here.
        assertFalse(waitFor(4_000) { reply.isCompleted }) // spoken and heard out: it waits for the answer
        hear("yes")
        assertTrue(waitFor { reply.isCompleted })
        assertEquals("Yes", reply.getCompleted())

        val asked = app.assistant.activeGeneration
        reply = app.scope.async { app.assistant.handleChoice(choice) }
        // activeGeneration rising past the saved value shows that the second question has started.
        waitFor { app.assistant.activeGeneration > asked }
        // A permission error means the microphone cannot listen. The question then completes with
        // an empty string and is dropped.
        shadowOf(app.voice.recognizer).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        assertTrue(waitFor { reply.isCompleted })
        assertEquals("", reply.getCompleted())
        assertNull(app.assistant.pendingChoice.value)

        // A caller that stops waiting closes its question.
        reply = app.scope.async { app.assistant.handleChoice(choice) }
        waitFor { app.assistant.pendingChoice.value != null }
        reply.cancel()
        assertTrue(waitFor { app.assistant.pendingChoice.value == null })
    }

    @Test
    fun aPromptIsPlayedWithTheDownloadedVoiceOfTheAppsLanguage() {
        // commit() stores the language before the voice directory for az is looked up.
        app.prefs.prefs.edit().putString("app_lang", "az").commit()
        val dir = app.assistant.tts.getVoiceDir("az").apply { mkdirs() }
        // The model bytes come from castModel. The config gives a 16000 sample rate and a phoneme
        // map that covers a and b, the only letters in the prompt ab.
        File(dir, "model.onnx").writeBytes(castModel())
        File(dir, "model.onnx.json").writeText("""{"audio":{"sample_rate":16000},"phoneme_id_map":{"_":[0],"^":[1],"$":[2],"a":[5],"b":[7]}}""")
        var played = false
        // The callback sets played once playback has reached it.
        app.assistant.startChoice("ab", object : () -> Any { override fun invoke(): Any { played = true; return Unit } })
        assertTrue(waitFor { played })
        // The log entry under this tag shows that the local synthesizer ran.
        assertTrue(ShadowLog.getLogsForTag("Codetor").any { it.msg.startsWith("LocalTts sintez") })
    }

    @Test
    fun theSpeechProxyMicSendsNothingWhenOnlySilenceIsHeard() {
        val states = mutableListOf<SpeechState>()
        // Collecting the states shows whether listening ever happened, which the final value alone
        // would not show.
        app.scope.launch(Dispatchers.Unconfined) { app.assistant.speech.collect { states += it } }
        app.assistant.mode = 1
        app.assistant.startListening()
        assertTrue(app.assistant.recording)
        waitFor { !app.assistant.recording }
        // By the time both flags have dropped, a state with the partial text Listening… must have
        // been seen.
        waitFor { !app.assistant.speech.value.listening }
        // Robolectric's microphone gives 8 s of silence: no transcription request, so no error either.
        assertTrue(states.any { it.listening && it.partial == "Listening…" })
        assertEquals(SpeechState(), app.assistant.speech.value)
        // The panel's Stop ends a recording (a silent microphone here, read in real time), and the mic shows idle again.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read returns the whole requested size of silence after a 100 ms sleep, so the
            // recording does not end by itself quickly.
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(100) }
        })
        app.assistant.startListening()
        assertTrue(waitFor { app.assistant.speech.value.partial == "Listening…" })
        ActionLambda(6, app.assistant).invoke()
        assertTrue(waitFor { !app.assistant.recording })
        assertTrue(waitFor(2_000) { app.assistant.speech.value == SpeechState() })
        // Clearing the source restores Robolectric's default microphone input.
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun theVoiceNotificationStopsAndMutes() {
        app.assistant.beforeSpeak()
        @Suppress("UNCHECKED_CAST") // the guest's `notify` job, a lowered coroutine lambda
        app.scope.launch(Dispatchers.Main, block = SpeakTextJob(app.assistant, "Hello", null) as suspend CoroutineScope.() -> Unit)
        // Idling the main looper runs the job queued on Dispatchers.Main.
        shadowOf(Looper.getMainLooper()).idle()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Firing init by hand lets the queued text be spoken.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Hello", tts.lastSpokenText)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val n = nm.getNotification(1003)
        // The notification must carry exactly these two actions, in this order.
        assertEquals(listOf("Stop", "Mute"), n.actions.map { it.title.toString() })
        assertTrue(app.assistant.isRunning.value)

        // setPackage limits the broadcast to the app's own receivers. Idling the looper delivers
        // it.
        app.sendBroadcast(Intent("sh.codetor.VOICE_STOP").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tts.isStopped)
        app.sendBroadcast(Intent("sh.codetor.VOICE_MUTE").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Muting must turn voice replies off both in the flow and in the stored preference, which
        // defaults to true when absent; either being true fails the check.
        assertFalse(app.prefs.voiceReplies.value || app.prefs.prefs.getBoolean("voice_replies", true))
        app.assistant.speak("Not said")
        // After muting, speak says nothing, so the last spoken text is still Hello.
        assertEquals("Hello", tts.lastSpokenText)
    }
}
