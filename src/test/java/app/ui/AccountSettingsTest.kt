/*
 * Drives the Settings tab of a Robolectric MainActivity against a BackendStub server. Sign-in goes
 * through system properties that give the app the stub's URL and an email. Each test first runs
 * signedIn, which waits for the backend state and the trial line before it touches the premium or
 * reset controls.
 */
package app.ui

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import backend.BackendStub
import java.nio.file.Files
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Jobs 16 and 18 from the Settings tab, signed in with the stand-ins: Get Premium waits for the payment, Reset signs out and resets the switches.
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val stub = BackendStub(0, Files.createTempDirectory("skills").toFile(), 14)

    @After
    fun stop() {
        stub.stop()
        // System properties are process-wide, so they are cleared to keep later tests from signing
        // in to a stopped server.
        System.clearProperty("codetor.backend")
        System.clearProperty("codetor.signin.email")
    }

    private fun signedIn(): App {
        System.setProperty("codetor.backend", stub.baseUrl())
        System.setProperty("codetor.signin.email", "ada@example.com")
        val app = rule.openTab(R.string.tab_settings)
        rule.onNodeWithText(app.getString(R.string.sign_in)).performClick()
        // Sign-in completes asynchronously. A non-null backend state marks it done, and up to 10 s
        // is allowed.
        rule.waitUntil(10_000) { (app.backend.stateView as StateFlow<*>).value != null }
        rule.onNodeWithText("Trial: ", substring = true).assertExists()
        return app
    }

    @Test
    fun getPremiumShowsThePaymentPendingAndOffersNoSecondOne() {
        val app = signedIn()
        rule.onNodeWithText(app.getString(R.string.premium_buy_price, 5.0, "AZN")).performClick()
        // The payment page is launched asynchronously, so the test waits for a started activity
        // before reading it. Peeking leaves the activity in place for the read below.
        rule.waitUntil(10_000) { shadowOf(rule.activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(rule.activity).nextStartedActivity.dataString!!.startsWith(stub.baseUrl() + "/pay/"))
        rule.onNodeWithText(app.getString(R.string.premium_opened)).assertExists()
        // Once a payment is pending, the price button is gone.
        rule.onNodeWithText(app.getString(R.string.premium_buy_price, 5.0, "AZN")).assertDoesNotExist()
    }

    @Test
    fun resetShowsTheSignedOutDefaultSettings() {
        val app = signedIn()
        rule.onNodeWithText(app.getString(R.string.setting_keep_screen_on)).performScrollTo()
        // The third switch is flipped so the reset has a changed setting to undo.
        rule.onAllNodes(isToggleable())[2].performClick()
        rule.onNodeWithText(app.getString(R.string.reset)).performScrollTo().performClick()
        rule.onNode(hasText(app.getString(R.string.reset)) and hasAnyAncestor(isDialog())).performClick()
        // The activity is recreated on its first tab.
        rule.onNode(hasText(app.getString(R.string.tab_settings)) and isSelectable()).performClick()
        rule.onNodeWithText(app.getString(R.string.sign_in)).assertExists()
        rule.onNodeWithText("Trial", substring = true).assertDoesNotExist()
        assertNull(app.prefs.token())
        rule.onNodeWithText(app.getString(R.string.setting_voice_replies)).performScrollTo()
        val switches = rule.onAllNodes(isToggleable())
        // After the reset, the first four switches are off and the fifth is on.
        for (i in 0..3) switches[i].assertIsOff()
        switches[4].assertIsOn()
    }
}
