package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 16 from the Settings tab: signing in with the stand-in shows the account's e-mail.
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun signInFromSettingsShowsTheEmail() {
        val app = rule.activity.application as App
        System.setProperty("codetor.signin.email", "ann@example.org")
        try {
            rule.show { TabContent(ErrorInfo.SETTINGS) }
            rule.onNodeWithText(app.getString(R.string.sign_in)).performClick()
            rule.waitUntil(10_000) { app.prefs.selected() != null }
            rule.onNodeWithText("ann@example.org").assertExists()
        } finally {
            System.clearProperty("codetor.signin.email")
        }
    }
}
