/*
 * Invokes StatusAction of kind 2 outside any screen, using a bare Activity and a status state,
 * against a BackendStub server chosen by a system property. While signed out, the status goes to
 * wait and then back to empty. After sign-in, the action starts the payment page and the status
 * stays at wait.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.GoogleSignIn
import app.auth.SignInSuccess
import backend.BackendStub
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.App

// Job 16 (payment) from the offer's pay button, StatusAction kind 2, against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val stub = BackendStub(0, Files.createTempDirectory("skills").toFile(), 7)

    @After
    fun stop() {
        stub.stop()
        // System properties are process-wide, so they are cleared for later tests.
        System.clearProperty("codetor.backend")
        System.clearProperty("codetor.signin.email")
    }

    @Test
    fun payingOpensThePaymentPageAndWaitsForItsStatus() = runBlocking {
        System.setProperty("codetor.backend", stub.baseUrl())
        System.setProperty("codetor.signin.email", "ada@example.com")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val status = mutableStateOf("")
        // The button's scope, run here on the test's thread.
        val scope = CoroutineScope(coroutineContext + Job())

        // Signed out, the backend refuses the payment and the offer shows again.
        StatusAction(scope, status, app, activity, 2).invoke()
        assertEquals("wait", status.value)
        // Polls every 50 ms until the refusal clears the status, failing after 20 s.
        withTimeout(20_000) { while (status.value != "") delay(50) }

        assertTrue(app.backend.signIn((GoogleSignIn.signIn(activity) as SignInSuccess).token))
        StatusAction(scope, status, app, activity, 2).invoke()
        val page: Intent = withTimeout(20_000) {
            var started: Intent? = null
            // nextStartedActivity returns and removes the next launch, or returns null until one
            // happens.
            while (started == null) { delay(50); started = shadowOf(activity).nextStartedActivity }
            started
        }
        // The URL itself serves as the failure message.
        assertTrue(page.dataString!!, page.dataString!!.startsWith(stub.baseUrl() + "/pay/"))
        // The stand-in's payments stay pending, so the status keeps waiting.
        assertEquals("wait", status.value)
        // Cancelling the scope's own Job stops the action's coroutines without cancelling
        // runBlocking.
        scope.cancel()
    }
}
