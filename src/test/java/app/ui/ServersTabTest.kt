package app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.ssh.Server
import java.security.KeyPairGenerator
import java.util.Base64
import org.apache.sshd.common.config.keys.KeyUtils
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 5 from the Servers tab: a server filled in through the Add form is saved in the store and listed; a row's ADB
// button hands its host to the ADB tab, which shows.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the whole form on screen
class ServersTabTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aServerAddedInTheFormIsStoredAndListed() {
        val app = rule.openTab(R.string.tab_servers)
        rule.onNodeWithText(app.getString(R.string.add_action)).performClick()
        listOf(R.string.site_name_label to "Box", R.string.server_host_label to "h", R.string.server_user_label to "u")
            .forEach { (label, text) -> rule.onNode(hasSetTextAction() and hasText(app.getString(label))).performTextReplacement(text) }
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
        assertEquals(listOf("Box"), app.servers.items.value.map { it.name })
        rule.onNodeWithText("u@h:22").assertExists()
    }

    @Test
    fun aRowsAdbButtonFillsTheAdbTabsAddress() {
        val app = rule.openTab(R.string.tab_servers) { servers.upsert(Server("s1", "Box", "h", 22, "u", "", "")) }
        rule.onNode(hasText(app.getString(R.string.tab_adb)) and !isSelectable()).performClick()
        assertEquals("h", adbAddress.value)
        rule.onNode(hasText(app.getString(R.string.tab_adb)) and isSelected()).assertExists()
    }

    // The ADB tab: the device section's Pair shows the pairing-code entry.
    @Test
    fun theAdbTabsPairAsksForTheCode() {
        val app = rule.openTab(R.string.tab_adb)
        rule.onNodeWithContentDescription(app.getString(R.string.adb_pair)).performScrollTo().performClick()
        rule.onNodeWithText(app.getString(R.string.adb_code_label)).assertExists()
    }

    // A keyed server's Files connects over SFTP while the Files tab takes the Servers tab's place.
    @Test
    fun aKeyedRowsFilesConnectsAfterTheTabIsLeft() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val sshd = SshServer.setUpDefaultServer().apply {
            host = "127.0.0.1"
            keyPairProvider = SimpleGeneratorHostKeyProvider()
            setPublickeyAuthenticator { user, key, _ -> user == "me" && KeyUtils.compareKeys(key, pair.public) }
            subsystemFactories = listOf(SftpSubsystemFactory())
            start()
        }
        val app = rule.openTab(R.string.tab_servers) {
            env.guestFile("/root/.ssh/id_box").apply { parentFile!!.mkdirs() }.writeText(
                "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(pair.private.encoded) + "\n-----END PRIVATE KEY-----\n")
            servers.upsert(Server("s1", "Box", "127.0.0.1", sshd.port, "me", "id_box", ""))
        }
        rule.onNode(hasText(app.getString(R.string.tab_files)) and !isSelectable()).performClick()
        rule.waitUntil(20_000) { app.files.stateFlow.value.let { !it.busy && it.message != null } }
        assertEquals("Connected" to false, app.files.stateFlow.value.let { it.message to it.isError })
        sshd.stop()
    }
}
