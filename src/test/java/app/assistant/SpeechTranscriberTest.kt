/*
 * errorFromProxy signs in against a new BackendStub and sends toWavBytes of 3200 zero bytes to
 * SpeechTranscriber.transcribe. It returns errorMessage of the failure that transcribe must raise,
 * and it stops the stub even when a step throws. With seven trial days, the message reports
 * recognition as unavailable and onPaymentRequired is not called. With none, the message is a
 * generic service error and the callback runs once.
 */
package app.assistant

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.auth.GoogleSignIn
import app.auth.SignInSuccess
import backend.BackendStub
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sh.codetor.App

// The speech proxy: the stand-in recognizes nothing, and each refusal reaches the user as the app's message.
@RunWith(RobolectricTestRunner::class)
class SpeechTranscriberTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun clear() {
        System.clearProperty("codetor.backend")
        System.clearProperty("codetor.signin.email")
    }

    private fun errorFromProxy(trialDays: Int, onPaymentRequired: () -> Unit): String {
        val stub = BackendStub(0, Files.createTempDirectory("skills").toFile(), trialDays)
        try {
            System.setProperty("codetor.backend", stub.baseUrl())
            System.setProperty("codetor.signin.email", "ada@example.com")
            runBlocking { app.backend.signIn((GoogleSignIn.signIn(Robolectric.buildActivity(Activity::class.java).get()) as SignInSuccess).token) }
            // The token supplier reads the token that signIn stored in prefs.
            val speech = SpeechTranscriber(onPaymentRequired) { app.prefs.token()!! }
            // exceptionOrNull()!! makes the helper throw if transcription succeeds.
            val e = runCatching { speech.transcribe(speech.toWavBytes(ByteArray(3200))) }.exceptionOrNull()!!
            return speech.errorMessage(e, false)
        } finally {
            // The system properties are left set here; clear() removes them after each test.
            stub.stop()
        }
    }

    @Test
    fun anUnavailableProxyAndAnUnpaidPlanGiveTheirMessages() {
        var paymentRequired = 0
        assertEquals("Transcription failed: speech recognition is not available on this server", errorFromProxy(7) { paymentRequired++ })
        assertEquals(0, paymentRequired)
        // The counter reaches 1 only in this call, so only the zero-day plan triggers the payment
        // callback.
        assertEquals("Speech service error", errorFromProxy(0) { paymentRequired++ })
        assertEquals(1, paymentRequired)
    }
}
