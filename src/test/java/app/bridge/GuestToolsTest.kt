/*
 * Checks the tool installer queue and the Claude CLI state against a guest that has no lt-setup.
 * The first test clicks Install for node and expects both the install and the CLI check to fail
 * with "not found", then signs out. The second test places a shell script at lt-setup and a
 * pending file holding php. A fresh ToolInstaller resumes that install, reports progress parsed
 * from the script's output, and then clears the file.
 */
package app.bridge

import androidx.test.core.app.ApplicationProvider
import app.setup2.AppLocale
import app.setup2.tools
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.R

// Job 12: guest tools installed through the tool queue, the Claude CLI's status and sign-out.
@RunWith(RobolectricTestRunner::class)
class GuestToolsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Polls until done or the time runs out and never fails on its own, so the assertions that
     * follow catch a timeout.
     */
    private fun waitFor(ms: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Before
    fun installGuest() {
        app.startLoading()
        waitFor(120_000) { app.linuxReady.value }
    }

    @Test
    fun aToolInstallFailsWithoutLtSetupAndClaudeIsReportedMissing() {
        val node = tools.first { it.id == "node" }
        actions.ClickCallback(app, 6, node)() // the tool list's Install button
        waitFor { app.toolInstaller.statesView.value["node"]?.state == SetupState.FAILED }
        val log = app.toolInstaller.statesView.value["node"]?.log.orEmpty()
        // The shell's "not found" message for the missing command lands in the tool's log.
        assertTrue(log, log.contains("lt-setup: not found"))
        assertFalse(app.toolInstaller.isInstalled(node))

        // The start-up check found no claude CLI; the pinned tools it queued failed the same way.
        waitFor { app.claudeStatus.value.contains("not found") }
        assertTrue(app.claudeStatus.value, app.claudeStatus.value.startsWith(AppLocale.localizedString(R.string.api_error, "")))
        assertFalse(app.claudeChecking.value || app.claude.isInstalled())

        // Sign-out drops the credentials even with the CLI gone.
        app.env.guestFile("/root/.claude/.credentials.json").apply { parentFile?.mkdirs(); writeText("{}") }
        assertTrue(app.claude.hasCredentials())
        runBlocking { app.claude.logoutClaude() }
        assertFalse(app.claude.hasCredentials())
    }

    @Test
    fun anInstallCutShortRunsAgainAndShowsItsProgress() {
        // The script prints "fetching <tool> 40%" (printf turns %% into %) and sleeps 3 seconds so
        // the running state can be observed. It succeeds only when its argument is php.
        val fake = "mkdir -p /usr/local/bin && printf '#!/bin/sh\\necho \"fetching \$1 40%%\"\\nsleep 3\\n[ \"\$1\" = php ]\\n' " +
            "> /usr/local/bin/lt-setup && chmod 755 /usr/local/bin/lt-setup"
        assertTrue(runBlocking { app.env.runScript(fake, 30_000L) }.isSuccess)
        val pending = File(app.filesDir, "pending.txt").apply { writeText("php\n") }
        val queue = ToolInstaller(app.env, app.scope, app.linuxReady, pending)
        waitFor { queue.statesView.value["php"]?.progress != null }
        // "40%" in the output line becomes progress 0.4, and the line itself is kept as the
        // message.
        assertEquals(SetupStatus(SetupState.RUNNING, "", 0.4f, "fetching php 40%"), queue.statesView.value["php"])
        waitFor { queue.statesView.value["php"]?.state == SetupState.DONE }
        assertEquals(SetupState.DONE, queue.statesView.value["php"]?.state)
        // Once the install finishes, the tool is removed from the pending file, leaving it empty.
        assertEquals("", pending.readText())
    }
}
