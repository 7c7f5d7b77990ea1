package app.pairing

import adb.AdbDevice
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import app.nsd.DiscoveryConfig
import app.ui.input.MultiHolder
import app.nsd.adbConnect
import app.setup2.AppLocale
import app.setup2.SettingsStore
import app.sshd.SshdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import sh.codetor.App
import sh.codetor.R
import sh.codetor.service.KeepAliveService
import support.NotificationChannels

/**
 * Wireless ADB to this phone: pairing with the code typed into the pairing notification, and
 * connecting again by itself on Wi-Fi while auto ADB is on.
 */
class WirelessAdbManager(
    val context: Context,
    val settingsState: SettingsStore,
    val adbClient: AdbDevice,
    val sshd: SshdController,
    val scope: CoroutineScope,
) {
    val nsdDiscovery = MultiHolder(context as App)
    val mutex = Mutex()
    val connected = MutableStateFlow(false)
    val running = MutableStateFlow(false)
    val notConnected = MutableStateFlow(true)
    val statusText = MutableStateFlow("")
    @Volatile var pairingPort: Int? = null
    var job: Job? = null

    /** Posts (or updates) the pairing notification, whose inline reply sends the code to KeepAliveService. */
    fun showPairingNotification(text: String) {
        NotificationChannels.ensureChannels(context)
        val pi = PendingIntent.getService(
            context, 2,
            Intent(context, KeepAliveService::class.java).setAction("sh.codetor.PAIR_CODE"),
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val action = NotificationCompat.Action.Builder(0, AppLocale.localizedString(R.string.adb_pair), pi)
            .addRemoteInput(RemoteInput.Builder("pair_code").setLabel(AppLocale.localizedString(R.string.adb_pair)).build())
            .build()
        val n = NotificationCompat.Builder(context, NotificationChannels.PAIRING_CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_session)
            .setContentTitle(AppLocale.localizedString(R.string.adb_pair))
            .setContentText(text)
            .setOnlyAlertOnce(true)
            .addAction(action)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(1002, n)
    }

    /** Finds the wireless-debugging port (up to 15 s) and connects adb to it; [connected] tells the outcome. */
    suspend fun autoConnect() {
        val port = withTimeoutOrNull(15_000) { discoverConnectPort() }
        val out = port?.let { adbClient.adbConnect(it) }.orEmpty()
        val ok = out.contains("connected to")
        connected.value = ok
        notConnected.value = !ok
        if (out.isNotEmpty()) statusText.value = out
        adbClient.onStopped()
    }

    /** Starts one auto-connect attempt while auto ADB is on, replacing one under way. */
    @Synchronized
    fun startAutoConnect() {
        if (!settingsState.autoAdb.value) return
        job?.cancel()
        job = scope.launch { mutex.withLock { autoConnect() } }
    }

    /**
     * Makes ready for pairing: the adb server, the pairing notification, and the pairing port
     * looked up while the user opens Wireless debugging. False when the guest has no adb.
     */
    suspend fun startPairing(): Boolean {
        adbClient.ensureAvailable()
        if (!adbClient.isRunning()) return false
        running.value = true
        showPairingNotification(AppLocale.localizedString(R.string.adb_pair_hint))
        job?.cancel()
        job = scope.launch { pairingPort = withTimeoutOrNull(120_000) { discoverPairingPort() } }
        return true
    }

    fun run() {
        scope.launch { startPairing() }
    }

    /** Turns auto ADB on. */
    fun enable() {
        settingsState.prefs.edit().putBoolean("auto_adb", true).apply()
        settingsState.autoAdb.value = true
        startAutoConnect()
    }
}
