/*
 * Runs App's AccountManager against a BackendStub under Robolectric. backend() starts a stub with
 * the given trial days, points the backend and sign-in email system properties at it, and returns
 * app.backend. stop() shuts the stub and clears both properties after each test. signIn takes a
 * token from GoogleSignIn.signIn on a throwaway activity and hands it to the manager. The tests
 * cover trial and free entitlements, the prefs cache read by a new AccountManager, payments, push
 * tokens, deletion and announcements already marked seen.
 */
package app.account

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.GoogleSignIn
import app.auth.SignInSuccess
import app.entitlement.Announcement
import app.entitlement.Entitlement
import app.ui.RestartCoroutine
import backend.BackendStub
import java.nio.file.Files
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sh.codetor.App

// The account (sign-in, plan, payment, push token, deletion, announcements) through App's AccountManager against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private var stub: BackendStub? = null

    /**
     * trialDays goes to the stub: backend(7) yields a trial with trialDaysLeft 7, and backend(0)
     * yields a free plan.
     */
    private fun backend(trialDays: Int): AccountManager {
        stub = BackendStub(0, Files.createTempDirectory("skills").toFile(), trialDays)
        System.setProperty("codetor.backend", stub!!.baseUrl())
        System.setProperty("codetor.signin.email", "ada@example.com")
        return app.backend
    }

    private fun signIn(): Boolean = runBlocking {
        // The cast throws ClassCastException, ending the test, if sign-in returns anything but
        // SignInSuccess.
        val result = GoogleSignIn.signIn(Robolectric.buildActivity(Activity::class.java).get()) as SignInSuccess
        app.backend.signIn(result.token)
    }

    /**
     * stateView is read as a StateFlow whose value is the current Entitlement, or null once the
     * account is deleted.
     */
    private val AccountManager.entitlement get() = (stateView as StateFlow<*>).value as Entitlement?

    @After
    fun stop() {
        // stub is still null when a test never called backend(), hence the safe call.
        stub?.stop()
        System.clearProperty("codetor.backend")
        System.clearProperty("codetor.signin.email")
    }

    @Test
    fun signInGivesATrialWhosePaymentStaysPendingAndDeletingTheAccountEndsTheSession() = runBlocking {
        val backend = backend(7)
        assertTrue(signIn())
        val trial = backend.entitlement!!
        // Plan, active flag and days left are compared as one list, so a mismatch shows all three.
        assertEquals(listOf("trial", true, 7), listOf(trial.plan, trial.active, trial.trialDaysLeft))
        // The entitlement outlives a restart through the prefs cache.
        assertEquals(trial, AccountManager(app, app.prefs, app.scope).entitlement)

        // createPayment gives a URL and an id, or null when refused, as the second test shows
        // before sign-in.
        val (url, id) = backend.createPayment(1)!!
        assertTrue(url.startsWith(stub!!.baseUrl()))
        // Nothing completes the payment in this test, so its status stays pending.
        assertEquals("pending", backend.fetchPaymentStatus(id))

        // The token goes out in a session refresh launched in App's scope: wait for that job alone.
        val running = app.scope.coroutineContext[Job]!!.children.toSet()
        backend.setPushToken("fcm-1")
        // Children present before setPushToken are left out by the snapshot. Only the jobs started
        // since then are joined, and earlier App jobs keep running.
        app.scope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() }
        // Exactly one device must be recorded for the account; single() throws otherwise.
        assertEquals("fcm-1", stub!!.devices("ada@example.com")!!.values.single()["fcmToken"])

        // This run is the account deletion the test name refers to. Afterwards the entitlement,
        // the stored token and the stub's devices for the account are all gone.
        RestartCoroutine(app, {}, app, mutableStateOf(true), mutableStateOf(false)).run()
        assertNull(backend.entitlement)
        assertNull(app.prefs.token())
        assertNull(stub!!.devices("ada@example.com"))
    }

    @Test
    fun refusalsEndedTrialsAndAnnouncementsShownOnce() = runBlocking {
        val backend = backend(0)
        // A token the stub does not accept is refused, and no token is stored.
        assertFalse(backend.signIn("not-an-id-token"))
        assertNull(app.prefs.token())
        // Without a session, payment creation and account deletion are refused as well.
        assertNull(backend.createPayment(1))
        assertFalse(backend.deleteAccount())

        assertTrue(signIn())
        val free = backend.entitlement!!
        // With zero trial days, sign-in gives a free, inactive plan with no days left and no
        // expiry.
        assertEquals(listOf("free", false, null, null), listOf(free.plan, free.active, free.trialDaysLeft, free.expiresAtMs))
        // An unknown payment id yields null rather than a status.
        assertNull(backend.fetchPaymentStatus(99))

        stub!!.announce("Maintenance", "Tonight")
        backend.refresh()
        val announcements = backend.announcementView as StateFlow<*>
        // After refresh, the stub's announcement shows with 1 as its third field.
        assertEquals(Announcement("Maintenance", "Tonight", 1), announcements.value)
        // Setting ann_seen to that same 1 makes a new manager's refresh publish no announcement.
        app.prefs.prefs.edit().putLong("ann_seen", 1).apply()
        val restarted = AccountManager(app, app.prefs, app.scope)
        restarted.refresh()
        assertNull((restarted.announcementView as StateFlow<*>).value)
    }
}
