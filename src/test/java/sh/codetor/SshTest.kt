package sh.codetor

import android.net.Uri
import android.net.nsd.NsdManager
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.ssh.Server
import app.ssh.SshKey
import app.ui.ActionRunner
import app.ui.ServiceToggleJob
import app.ui.importKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Jobs 5 (servers), 6 (keys) and 7 (the guest's SSH server), as their screens call them.
@RunWith(RobolectricTestRunner::class)
class SshTest {
    @Test
    fun serversAreEditedRemovedMirroredAndConnectedInATab() = with(guestApp()) {
        val hosts = env.guestFile("/root/.ssh/brterminal_hosts")
        val config = env.guestFile("/root/.ssh/config")
        assertTrue(waitFor { config.isFile && config.readText().startsWith("Include") })
        config.appendText("Host mine\n")
        val box = Server("1", "Box", "10.0.0.2", 2222, "dev", "id_ed25519", "-A")
        servers.upsert(box)
        servers.upsert(box.copy(id = "2", host = "10.0.0.3"))
        // Two servers of one name get distinct aliases.
        assertTrue(waitFor { hosts.readText().contains("Host box-2\n  HostName 10.0.0.3\n") })
        servers.upsert(box.copy(port = 22))
        ActionRunner(this, 4, box.copy(id = "2"))()
        assertTrue(waitFor { hosts.readText().let { !it.contains("10.0.0.3") &&
            it.contains("Host box\n  HostName 10.0.0.2\n  Port 22\n  User dev\n  IdentityFile /root/.ssh/id_ed25519\n") } })
        assertEquals("Include /root/.ssh/brterminal_hosts\n\nHost mine\n", config.readText())

        guestScript("/usr/local/bin/ssh", "echo \"ran ssh \$*\"")
        ActionRunner({ name: String, command: String -> sessions.createSession(name, command); Unit }, 3, servers.items.value[0])()
        val tab = sessions.selectedTabFlow.value!!
        assertEquals("Box", tab.title)
        assertTrue(waitFor { tab.session.emulator.screen.transcriptText.contains(
            "ran ssh -o StrictHostKeyChecking=accept-new -o ServerAliveInterval=30 -p 22 -i /root/.ssh/id_ed25519 -A dev@10.0.0.2") })
    }

    @Test
    fun keysAreImportedListedCountedAndDeleted() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val uri = Uri.parse("content://docs/document/primary%3Akeys%2Fmy%20key")
        shadowOf(app.contentResolver).registerInputStream(uri, "PRIVATE\n".byteInputStream())
        val message = mutableStateOf("")
        runBlocking { importKey(uri, app.sshKeys, app, message, mutableStateOf(true)) }
        assertEquals("Key imported: my key", message.value)
        val dir = app.sshKeys.keysDir()
        assertEquals("PRIVATE\n", dir.resolve("my_key").readText())
        // Files that are not private keys stay off the list; a key's .pub text comes with it.
        for (f in listOf("authorized_keys", "known_hosts", "config", "brterminal_hosts")) dir.resolve(f).writeText("x\n\nx\n")
        dir.resolve("my_key.pub").writeText("ssh-ed25519 AAAA me\n")
        app.sshKeys.refresh()
        assertEquals(listOf(SshKey("my_key", "ssh-ed25519 AAAA me")), app.sshKeys.keys.value)
        assertEquals(2, app.sshServer.countAuthorizedKeys())

        ActionRunner(app.sshKeys, 1, app.sshKeys.keys.value[0])()
        assertEquals(emptyList<SshKey>(), app.sshKeys.keys.value)
        assertFalse(dir.resolve("my_key.pub").exists())

        runBlocking { importKey(Uri.parse("content://docs/none"), app.sshKeys, app, message, mutableStateOf(false)) }
        assertTrue(message.value, message.value.startsWith("Error: "))
        assertEquals(emptyList<SshKey>(), app.sshKeys.keys.value)
    }

    @Test
    fun theSshServerFailsWithoutOpensshAndOnceInstalledRunsAdvertisedUntilStopped() = with(guestApp()) {
        runBlocking { ServiceToggleJob(true, this@with)() }
        assertTrue(sshServer.status.value, sshServer.status.value.startsWith("SSH server error: "))
        assertFalse(sshServer.isListening())
        assertNull(sshServer.registrationListener)

        // OpenSSH as apk would install it: the setup passes and sshd stays up.
        guestScript("/usr/local/bin/apk", "exit 0")
        guestScript("/usr/local/bin/ssh-keygen", "exit 0")
        guestScript("/usr/sbin/sshd", "[ \"\$1\" = -t ] || exec sleep 30")
        runBlocking { ServiceToggleJob(true, this@with)() }
        assertEquals("SSH server running on port 8022", sshServer.status.value)
        assertTrue(sshServer.isListening())
        val nsd = shadowOf(getSystemService(NsdManager::class.java))
        val advert = nsd.getRegisteredServiceInfo(sshServer.registrationListener)!!
        assertEquals(8022, advert.port)
        assertTrue(advert.serviceName, advert.serviceName.startsWith("Codetor "))
        assertEquals("The SSH server is already running", runBlocking { sshServer.enableSsh() }.output)

        val listener = sshServer.registrationListener
        runBlocking { ServiceToggleJob(false, this@with)() }
        assertEquals("SSH server stopped", sshServer.status.value)
        assertFalse(sshServer.isListening())
        assertNull(nsd.getRegisteredServiceInfo(listener))

        val shadow = env.guestFile("/etc/shadow")
        shadow.writeText("root:!:19000:0:::::\n")
        assertFalse(runBlocking { sshServer.hasRootPassword() })
        shadow.writeText("root:\$6\$salt\$hash:19000:0:::::\n")
        assertTrue(runBlocking { sshServer.hasRootPassword() })
    }
}
