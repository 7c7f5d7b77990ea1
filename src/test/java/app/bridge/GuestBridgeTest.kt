/*
 * Drives the guest bridge end to end and by direct calls. The first test writes one request per
 * file into the guest's inbox from a shell script and waits for replies in the outbox. It then
 * checks the side effects: a started VIEW activity, lines held for text-to-speech until the engine
 * reports ready, and a choice that stays unanswered until answerChoice is called. The second test
 * calls handleCommand directly and checks the reply string for requests the bridge rejects or
 * cannot serve.
 */
package app.bridge

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.setup2.AppLocale
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import sh.codetor.App
import sh.codetor.waitFor
import sh.codetor.R

// Job 10: requests a guest script leaves in the bridge inbox, answered in the outbox and acted on.
@RunWith(RobolectricTestRunner::class)
class GuestBridgeTest {
    private val app = ApplicationProvider.getApplicationContext<App>()


    /**
     * NO_WRAP keeps each encoded payload on one line, so echo writes every request as a single
     * line with no break inside it.
     */
    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    @Test
    fun aGuestScriptsRequestsAreAnsweredAndActedOn() {
        app.startLoading()
        waitFor(120_000) { app.linuxReady.value }
        val choice = """{"question":"Allow Bash?","options":[{"label":"Yes"},{"label":"No"}]}"""
        val requests = mapOf("speak" to "speak ${b64("Done.\n🔊 All tests pass")}", "notify" to "notify ${b64("permission\tBash")}",
            "open" to "open https://example.org/x", "ask" to "ask ${b64("Which file?")}", "choice" to "choice ${b64(choice)}",
            "site" to "site link nosuch")
        // Chaining with && makes runScript fail if any write fails. The single quotes hold because
        // the Base64 text and the URL contain none.
        val script = requests.entries.joinToString(" && ") { (name, line) -> "echo '$line' > /tmp/.brterminal-bridge/in/$name" }
        assertTrue(runBlocking { app.env.runScript(script, 30_000L) }.isSuccess)

        val out = { name: String -> File(app.bridge.outboxDir, name).takeIf { it.exists() }?.readText() }
        // The choice request gets no outbox file until it is answered, so its arrival is checked
        // through pendingChoice instead.
        waitFor { listOf("speak", "notify", "open", "ask", "site").all { out(it) != null } && app.assistant.pendingChoice.value != null }
        // speak, notify and ask answer ok. open answers with an empty line. site with an unknown
        // name answers with the localised not-found text for that name.
        assertEquals(listOf("ok\n", "ok\n", "\n", "ok\n", AppLocale.localizedString(R.string.site_not_found, "nosuch") + "\n"),
            listOf(out("speak"), out("notify"), out("open"), out("ask"), out("site")))
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/x", view.action to view.dataString)
        assertTrue(app.voice.listening)

        // The TextToSpeech engine comes up: the first reply is said, the queued ones follow it.
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow engine does not initialise by itself. Idling first lets the TextToSpeech
        // instance be created, and reporting SUCCESS then releases the queued lines.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList
        // Only the text after the 🔊 marker is said. A choice is read as its question followed by
        // its labels joined with commas, and a permission notify uses perm_notify with the tool
        // name.
        assertTrue(spoken.toString(), spoken.containsAll(listOf("All tests pass", "Which file?", "Allow Bash? Yes, No",
            AppLocale.localizedString(R.string.perm_notify, "Bash"))))

        // The question stays open until the user answers it.
        assertEquals(null, out("choice"))
        app.assistant.answerChoice("No")
        waitFor { out("choice") != null }
        assertEquals("No\n", out("choice"))
    }

    @Test
    fun requestsTheBridgeCannotServeAnswerWhy() = runBlocking {
        val bridge = app.bridge
        assertEquals(AppLocale.localizedString(R.string.bridge_error_unsupported_url), bridge.handleCommand("open file:///etc/passwd"))
        assertEquals(AppLocale.localizedString(R.string.bridge_error_unknown_command, "frob"), bridge.handleCommand("frob x"))
        val badB64 = bridge.handleCommand("speak a")
        // Invalid Base64 gives the generic command error, so only its prefix is compared, with the
        // argument left empty and trimmed.
        assertTrue(badB64, badB64.startsWith(AppLocale.localizedString(R.string.bridge_error_command, "").trim()))
        assertEquals("", bridge.handleCommand("choice ${b64("not json")}"))
        // A notify type other than permission / waiting is acknowledged but not spoken.
        assertEquals("ok", bridge.handleCommand("notify ${b64("other\tx")}"))
        // No TextToSpeech instance was created in this test, so the notify was never handed to
        // speech.
        assertEquals(null, ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(AppLocale.localizedString(R.string.service_unknown, "nope"), bridge.handleCommand("service auto nope"))
        assertEquals(AppLocale.localizedString(R.string.service_usage, "mysql|tunnel|apps"), bridge.handleCommand("service frob"))
    }
}
