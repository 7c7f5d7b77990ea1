package sh.codetor

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Bundle
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import actions.DevicesAction
import app.navigation.Navigator
import app.setup.SettingsUpdater
import app.ui.ConnectionToggleJob
import app.ui.ConnectivityCheck
import app.ui.StateCheckedCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.service.KeepAliveService

// Jobs 11 (guest services) and 13 (wireless ADB), from their settings switches and the pairing notification.
@RunWith(RobolectricTestRunner::class)
class ServicesAdbTest {
    @Test
    fun servicesFailWithoutTheirPackagesAndAutoStartOnceTheyCanRun() = with(guestApp()) {
        val runs = mutableIntStateOf(0)
        val (mysql, tunnel) = services.items
        runBlocking { ConnectionToggleJob(true, this@with, mysql, runs)() }
        assertFalse(services.isRunning("mysql"))
        assertEquals(1, runs.intValue)
        assertTrue(runBlocking { bridge.handleCommand("service start mysql") }.startsWith("MySQL (MariaDB): install failed ("))

        // cloudflared and its config in place: the tunnel service, marked auto-start, starts with the services.
        guestScript("/usr/local/bin/cloudflared", "exec sleep 30")
        env.guestFile("/root/.cloudflared/config.yml").apply { parentFile!!.mkdirs(); writeText("") }
        StateCheckedCallback(this@with, tunnel, mutableStateOf<Any?>(false), 2)(true)
        runBlocking { services.startAuto() }
        assertTrue(services.isRunning("tunnel") && !services.isRunning("mysql"))
        assertEquals("tunnel  Cloudflare Tunnel: running, auto  (/root/.cloudflared/config.yml)",
            runBlocking { bridge.handleCommand("service status") }.lines()[1])
        runBlocking { ConnectionToggleJob(false, this@with, tunnel, runs)() }
        assertFalse(services.isRunning("tunnel"))
        assertEquals("Cloudflare Tunnel: auto=off", runBlocking { bridge.handleCommand("service auto tunnel off") })
        assertFalse(services.prefs.getBoolean("auto_tunnel", true))
        assertEquals("Unknown service: web", runBlocking { bridge.handleCommand("service stop web") })
    }

    @Test
    fun pairingWithoutAdbReportsItsFailureAndAutoAdbConnectsThenDisconnects() = with(guestApp()) {
        // No adb in this guest: the pair button opens no settings page.
        val pairing = mutableStateOf(true)
        runBlocking { ConnectivityCheck(pairing, this@with, this@with)(this) }
        assertFalse(pairing.value || auto.running.value)
        assertNull(shadowOf(this).nextStartedActivity)

        // A code typed into the pairing notification, the pairing port already found.
        auto.pairingPort = 37001
        val reply = Intent(this, KeepAliveService::class.java).setAction("sh.codetor.PAIR_CODE")
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("pair_code").build()), reply,
            Bundle().apply { putCharSequence("pair_code", "12 34 56") })
        Robolectric.buildService(KeepAliveService::class.java, reply).create().startCommand(0, 1)
        val notes = shadowOf(getSystemService(NotificationManager::class.java))
        assertTrue(waitFor { notes.getNotification(1002)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.startsWith("Pairing failed: ") == true })

        // Auto ADB on: the connect port found over NSD is handed to adb, which this guest lacks.
        SettingsUpdater(this, 2)(true)
        assertTrue(prefs.prefs.getBoolean("auto_adb", false))
        val nsd = shadowOf(getSystemService(NsdManager::class.java))
        val found = NsdServiceInfo().apply { serviceName = "adb-1"; serviceType = "_adb-tls-connect._tcp"; port = 40123 }
        assertTrue(waitFor {
            nsd.getDiscoveryListeners(found.serviceType)?.forEach { it.onServiceFound(found) }
            nsd.getResolveListeners(found)?.forEach { it.onServiceResolved(found) }
            auto.statusText.value.contains("adb: not found")
        })
        assertFalse(auto.connected.value)

        // One search at a time: switching off is not held up by a second one.
        SettingsUpdater(this, 2)(false)
        assertTrue(waitFor(5_000) { auto.statusText.value == "Disconnected" })
        assertFalse(prefs.prefs.getBoolean("auto_adb", true))

        // The ADB tab's Devices: adb's answer shows in the section's status line.
        DevicesAction(Navigator(this), mutableStateOf(false), this, 1)()
        assertTrue(waitFor { auto.statusText.value.contains("adb: not found") })
    }
}
