package sh.codetor

import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 1 (start) and job 10 (guest bridge) through the App the manifest names.
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private fun waitFor(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun startsFreshThenTheInstalledGuestsBridgeRequestsAreAnswered() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals(listOf("uname -a && cat /etc/alpine-release && df -h / && free -m", "claude",
            "ls /sdcard/Download/*.apk && lt-apk-install /sdcard/Download/", "adb devices -l", "nano "),
            app.snippets.servers.value.map { it.code })
        // No lock was set, so the app starts unlocked.
        assertFalse(app.installer.isInstalled || app.linuxReady.value || app.lock.locked.value)

        app.startLoading()
        waitFor(120_000) { app.setupStateView.value.ready }
        assertTrue(app.setupStateView.value.toString(), app.linuxReady.value)

        File(app.bridge.inboxDir, "r1").writeText("service status\n")
        val reply = File(app.bridge.outboxDir, "r1")
        waitFor(10_000) { reply.exists() }
        assertEquals(listOf("mysql", "tunnel", "apps"), reply.readLines().filter { it.isNotBlank() }.map { it.substringBefore(' ') })
    }
}
