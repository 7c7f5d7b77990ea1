package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.show

// Job 7 from the SSH server section: a public key entered there lands in the guest's authorized_keys.
@RunWith(RobolectricTestRunner::class)
class SshServerSectionTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aKeyAddedInTheSectionIsAuthorized() {
        val app = rule.activity.application as App
        rule.show { SshServerSection() }
        rule.onNodeWithText("Public key").performTextInput("ssh-ed25519 AAAA me")
        rule.onNodeWithContentDescription("Add key").performClick()
        rule.waitForIdle()
        assertEquals(listOf("ssh-ed25519 AAAA me"), app.sshServer.getAuthorizedKeysFile().readLines())
        rule.onNodeWithText("Authorized keys: 1").assertExists()
    }
}
