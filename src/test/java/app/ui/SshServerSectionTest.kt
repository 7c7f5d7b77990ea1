package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 7 from the Keys tab's SSH server section: a public key entered there lands in the guest's authorized_keys; with the
// server's switch saved on, the server starts with the app (this guest has no openssh, so its error shows).
@RunWith(RobolectricTestRunner::class)
class SshServerSectionTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aKeyAddedInTheSectionIsAuthorized() {
        val app = rule.openTab(R.string.tab_keys)
        rule.onNodeWithText("Public key").performTextInput("ssh-ed25519 AAAA me")
        rule.onNodeWithContentDescription("Add key").performClick()
        rule.waitForIdle()
        assertEquals(listOf("ssh-ed25519 AAAA me"), app.sshServer.getAuthorizedKeysFile().readLines())
        rule.onNodeWithText("Authorized keys: 1").assertExists()
    }

    @Test
    fun theSavedSwitchStartsTheServerWithTheApp() {
        ApplicationProvider.getApplicationContext<App>().prefs.sshServerEnabled.value = true
        val app = rule.openTab(R.string.tab_keys)
        val error = app.getString(R.string.sshd_status_error, "")
        rule.waitUntil(60_000) { app.sshServer.status.value.startsWith(error) }
        rule.onNodeWithText(error, substring = true).assertExists()
    }
}
