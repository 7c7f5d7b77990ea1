/*
 * Runs terminal tabs against a real guest installed by RootfsInstaller under ProotRunner, with the
 * plain Application rather than App. Tabs are created and closed through TerminalSessionManager
 * while tabsFlow and selectedTabFlow are checked. TerminalInputClient is tested on a TerminalView
 * for sticky Ctrl, Enter on a finished session and pinch scaling. Shell output and exits are
 * awaited with a helper that idles the main looper.
 */
package app.terminal

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.bridge.RootfsInstaller
import app.bridge.ProotRunner
import com.termux.terminal.TerminalSession
import com.termux.view.TerminalView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TerminalSessionManagerTest {

    /**
     * Fails once 20 seconds pass. Idling the main looper each round lets posted callbacks such as
     * screen updates run; without it the condition might never change.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The guest as the app installs it (busybox-static under proot). */
    private fun guest(): ProotRunner {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Each call installs the rootfs again before the runner is used.
        return ProotRunner(context).also { RootfsInstaller(context, it).install() }
    }

    @Test
    fun tabsRunShellsInTheGuest() {
        val manager = TerminalSessionManager(guest()) {}
        val first = manager.createSession()
        // \r is the Enter key as the terminal sends it.
        first.session.write("echo hello\r")
        waitFor("hello on the screen") {
            first.session.emulator.screen.transcriptText.lines().any { it.trim() == "hello" }
        }

        val second = manager.createSession("Second")
        assertEquals(listOf(first.tabId, second.tabId), manager.tabsFlow.value.map { it.tabId })
        assertEquals(second.tabId, manager.selectedTabFlow.value?.tabId)
        // Closing the selected tab moves the selection back to the remaining one.
        manager.closeSession(second.session)
        assertEquals(listOf(first.tabId), manager.tabsFlow.value.map { it.tabId })
        assertEquals(first.tabId, manager.selectedTabFlow.value?.tabId)
        waitFor("the second shell to end") { !second.session.isRunning }

        manager.closeAll()
        assertTrue(manager.tabsFlow.value.isEmpty())
        waitFor("every shell to end") { !first.session.isRunning }
        assertFalse(second.session.isRunning)
    }

    @Test
    fun stickyCtrlActsOnceAndEnterOnAFinishedTabGoesToTheKeyHandler() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val view = TerminalView(context, null)
        val handled = mutableListOf<TerminalSession>()
        val client = TerminalInputClient(context, view, ModifierState()) { handled += it }
        // The exit command makes the shell end on its own.
        val tab = TerminalSessionManager(guest()) {}.createSession("Short", "exit")
        view.attachSession(tab.session)

        client.modifiers.ctrl.value = true
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C))
        // Sticky Ctrl applies to one key press and then switches itself off.
        assertFalse(client.modifiers.ctrl.value)

        waitFor("the shell to exit") { !tab.session.isRunning }
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Enter on a session that has ended goes to the handler with that session instead of to
        // the shell.
        assertEquals(listOf(tab.session), handled)
    }

    @Test
    fun onlyAPinchPastTenPercentStepsTheFont() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = TerminalInputClient(context, TerminalView(context, null), ModifierState()) {}
        // A 5% pinch is below the step, so the factor is returned unchanged. At 20% the font steps
        // and 1 is returned.
        assertEquals(1.05f, client.onScale(1.05f))
        assertEquals(1f, client.onScale(1.2f))
    }
}
