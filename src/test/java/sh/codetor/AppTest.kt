package sh.codetor

import androidx.test.core.app.ApplicationProvider
import app.ssh.Server
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 1 (start), job 10 (guest bridge) and the ssh config of job 5 through the App the manifest names.
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startsFreshThenTheInstalledGuestsBridgeRequestsAreAnswered() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals(listOf("uname -a && cat /etc/alpine-release && df -h / && free -m", "claude",
            "ls /sdcard/Download/*.apk && lt-apk-install /sdcard/Download/", "adb devices -l", "nano "),
            app.snippets.items.value.map { it.code })
        // No lock was set, so the app starts unlocked.
        assertFalse(app.installer.isInstalled || app.linuxReady.value || app.lock.locked.value)

        app.startLoading()
        waitFor(120_000) { app.setupStateView.value.ready }
        assertTrue(app.setupStateView.value.toString(), app.linuxReady.value)

        File(app.bridge.inboxDir, "r1").writeText("service status\n")
        val reply = File(app.bridge.outboxDir, "r1")
        waitFor(10_000) { reply.exists() }
        assertEquals(listOf("mysql", "tunnel", "apps"), reply.readLines().filter { it.isNotBlank() }.map { it.substringBefore(' ') })

        // A saved server reaches the guest's ssh config.
        app.servers.upsert(Server("s1", "Build box", "10.0.0.2", 2222, "dev", "", ""))
        val hosts = app.env.guestFile("/root/.ssh/brterminal_hosts")
        waitFor(10_000) { hosts.isFile && hosts.readText().contains("Host build-box") }
        assertTrue(hosts.readText().contains("Host build-box\n  HostName 10.0.0.2\n  Port 2222\n  User dev\n"))
        assertTrue(app.env.guestFile("/root/.ssh/config").readText().startsWith("Include /root/.ssh/brterminal_hosts\n"))
    }
}
