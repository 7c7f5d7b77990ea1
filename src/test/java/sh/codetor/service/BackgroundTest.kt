package sh.codetor.service

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.setup2.AppLocale
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.App
import sh.codetor.R
import sh.codetor.push.BrtMessagingService

// Job 19: the keep-alive service and its notification, the boot and clipboard receivers, push messages.
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun waitFor(ms: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun nextStart() = shadowOf(app).nextStartedService?.takeIf { it.component?.className == KeepAliveService::class.java.name }

    @Test
    fun keepAliveRunsWhileATabIsOpenAndItsExitTearsAllDown() {
        app.startLoading()
        waitFor(120_000) { app.linuxReady.value }
        shadowOf(app).clearStartedServices()
        app.sessions.createSession()
        val start = nextStart()!!
        assertEquals(1, start.getIntExtra("count", -1))

        val service = Robolectric.buildService(KeepAliveService::class.java, start).create().startCommand(0, 1)
        val fg = shadowOf(service.get())
        assertEquals(1001, fg.lastForegroundNotificationId)
        val n = fg.lastForegroundNotification
        assertEquals(AppLocale.localizedString(2131689519, 1), n.extras.getString(Notification.EXTRA_TEXT))
        val exit = shadowOf(n.actions.single().actionIntent).savedIntent

        // The pairing notification's inline reply: its digits go to pairing (no adb in this guest).
        app.auto.pairingPort = 37_000
        val reply = Intent(app, KeepAliveService::class.java).setAction("sh.codetor.PAIR_CODE")
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("pair_code").build()), reply,
            Bundle().apply { putCharSequence("pair_code", "12 34-56") })
        service.withIntent(reply).startCommand(0, 2)
        val failed = AppLocale.localizedString(R.string.pairing_failed, "")
        val pairing = { notifications.getNotification(1002)?.extras?.getString(Notification.EXTRA_TEXT).orEmpty() }
        waitFor { pairing().startsWith(failed) }
        assertTrue(pairing(), pairing().startsWith(failed))

        service.withIntent(exit).startCommand(0, 3)
        assertTrue(fg.isStoppedBySelf)
        assertTrue(app.sessions.tabsFlow.value.isEmpty())
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        // Background mode keeps it up with nothing open; so does a boot.
        shadowOf(app).clearStartedServices()
        app.prefs.backgroundMode.value = true
        waitFor { shadowOf(app).peekNextStartedService() != null }
        assertEquals(1, nextStart()?.getIntExtra("count", -1))
        shadowOf(app).clearStartedServices()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(1, nextStart()?.getIntExtra("count", -1))
    }

    @Test
    fun theClipboardReceiverTakesBase64OrText() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        val text = { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        ClipboardReceiver().onReceive(app, Intent().putExtra("b64", "aMOpbGxv").putExtra("text", "ignored"))
        assertEquals("héllo", text())
        ClipboardReceiver().onReceive(app, Intent().putExtra("text", "plain"))
        assertEquals("plain", text())
        ClipboardReceiver().onReceive(app, Intent())
        assertEquals("plain", text())
    }

    @Test
    fun aPushShowsANotificationAndANewTokenIsKept() {
        val service = Robolectric.buildService(BrtMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("body", "Your plan renews tomorrow").build())
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "No body").build())
        val shown = notifications.allNotifications.single()
        assertEquals("brt_push" to "Codetor", shown.channelId to shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your plan renews tomorrow", shown.extras.getString(Notification.EXTRA_TEXT))
        service.onNewToken("token-2")
        assertEquals("token-2", app.prefs.prefs.getString("fcm_token", null))
    }
}
