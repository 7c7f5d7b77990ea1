/*
 * A foreground service that keeps the app running while sessions, the SSH server or tunnels are
 * active. Each start command first handles notification actions, either a typed pairing code or
 * exit. It then rebuilds the ongoing notification and acquires or releases wake and Wi-Fi locks to
 * match the current state. The lock fields persist across commands and are released in onDestroy.
 */
package sh.codetor.service

import android.app.PendingIntent
import android.app.RemoteInput
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import core.FileNames
import app.pairing.pairingFlow
import kotlinx.coroutines.launch
import app.setup2.AppLocale
import sh.codetor.MainActivity
import sh.codetor.R
import support.NotificationChannels

class KeepAliveService : Service() {

    /**
     * These locks are non-reference-counted, so one release frees each lock no matter how many
     * commands ran.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * This holds the last count received. Commands without a "count" extra keep the previous
     * value.
     */
    private var sessionCount = 0

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wifiLock?.takeIf { it.isHeld }?.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The pairing code comes from the notification's inline reply, and only its digits are
        // kept. A non-empty code starts pairing on the auto scope. The command then continues and
        // refreshes the notification.
        if (intent?.action == "sh.codetor.PAIR_CODE") {
            val code = RemoteInput.getResultsFromIntent(intent)
                ?.getCharSequence("pair_code")?.toString()
                ?.filter { it.isDigit() }
            if (!code.isNullOrEmpty()) {
                val auto = FileNames.app(this).auto
                auto.scope.launch {
                    auto.pairingFlow(code)
                }
            }
        }
        // Exit tears everything down in this order: sessions, the adb process, the SSH server, all
        // tunnel processes and state, then running services. It then stops the service and returns
        // NOT_STICKY so the system does not restart it.
        if (intent?.action == "sh.codetor.EXIT") {
            val editor = FileNames.app(this)
            editor.sessions.closeAll()

            val adb = editor.adb
            adb.process?.destroy()
            // The field is cleared after destroy so that later checks see no live adb process.
            adb.process = null
            adb.onStopped()

            editor.sshServer.stop()

            val tunnels = editor.tunnels
            tunnels.cloudflaredProcess?.destroy()
            tunnels.cloudflaredProcess = null
            for (process in tunnels.commandProcesses.values) {
                process.destroy()
            }
            tunnels.commandProcesses.clear()
            for (process in tunnels.tunnelProcesses.values) {
                process.destroy()
            }
            tunnels.tunnelProcesses.clear()
            for (process in tunnels.darkhttpdProcesses.values) {
                process.destroy()
            }
            tunnels.darkhttpdProcesses.clear()
            // The observable tunnel state is reset and listeners are notified, so the UI shows no
            // tunnels.
            tunnels.statusMap.value = emptyMap()
            tunnels.log.value = AppLocale.localizedString(R.string.process_stopped)
            tunnels.onChanged()

            val services = editor.services
            // The keys are copied first so that stop can remove entries from processes during the
            // loop.
            for (name in services.processes.keys.toList()) {
                services.stop(name)
            }
            stopSelf()
            return START_NOT_STICKY
        }
        // -1 marks an absent extra. For example, count=3 sets sessionCount to 3, and a missing
        // extra leaves it unchanged.
        val intentCount = intent?.getIntExtra("count", -1) ?: -1
        if (intentCount >= 0) {
            sessionCount = intentCount
        }
        // The channel must exist before the notification below is posted on it.
        NotificationChannels.ensureChannels(this)

        val openPi = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
        // This PendingIntent sends the EXIT action back into this service's onStartCommand.
        val exitPi = PendingIntent.getService(
            this, 1,
            Intent(this, KeepAliveService::class.java).setAction("sh.codetor.EXIT"),
            PendingIntent.FLAG_IMMUTABLE,
        )
        val n = NotificationCompat.Builder(this, "brterminal_sessions").apply {
            setSmallIcon(R.drawable.ic_stat_session)
            setContentTitle(AppLocale.localizedString(R.string.notification_title))
            val sshd = FileNames.app(this@KeepAliveService).sshServer
            // While sshd runs, the text shows the first address, or "?" if there is none, along
            // with port 8022 and the session count. Otherwise it shows only the count.
            setContentText(
                if (sshd.isSshdRunning())
                    AppLocale.localizedString(R.string.notification_sessions_sshd,
                        sshd.addresses.value.firstOrNull() ?: "?",
                        "8022",
                        sessionCount)
                else AppLocale.localizedString(R.string.notification_sessions, sessionCount)
            )
            setOngoing(true)
            setContentIntent(openPi)
            addAction(0, AppLocale.localizedString(R.string.notification_exit), exitPi)
        }.build()

        // Android 14 and later require the special-use foreground type. Older versions pass 0.
        val fgsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }
        // startForeground runs on every non-exit command, so the notification text is refreshed
        // each time.
        ServiceCompat.startForeground(this, 1001, n, fgsType)

        val editor = FileNames.app(this)
        val sshdUp = editor.sshServer.isSshdRunning()
        val tunnelUp = editor.tunnels.hasLiveTunnel()
        // The SSH server and tunnels serve the network, so they need both the CPU and Wi-Fi kept
        // awake. The keep-awake preference or a running assistant needs only the CPU.
        val needLive = sshdUp || tunnelUp

        val needCpu = needLive ||
                editor.prefs.keepCpuAwake.value ||
                editor.assistant.isRunning.value

        if (needCpu) {
            // A new wake lock is created only when none is held, so repeated commands do not stack
            // locks.
            if (wakeLock?.isHeld != true) {
                wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "Codetor::sessions"
                ).apply { setReferenceCounted(false); acquire() }
            }
        } else {
            wakeLock?.takeIf { it.isHeld }?.release()
        }

        if (needLive) {
            if ((wifiLock?.isHeld) != true) {
                // Before Q, the high-performance mode is not used and the deprecated full mode is
                // chosen instead.
                val wifiMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    @Suppress("DEPRECATION")
                    WifiManager.WIFI_MODE_FULL
                } else {
                    WifiManager.WIFI_MODE_FULL_HIGH_PERF
                }
                wifiLock = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager)
                    .createWifiLock(wifiMode, "Codetor::sessions")
                    .apply { setReferenceCounted(false); acquire() }
            }
        } else {
            wifiLock?.takeIf { it.isHeld }?.release()
        }
        // START_STICKY lets the system recreate the service after a kill. A fresh instance starts
        // with sessionCount 0 until a count arrives.
        return START_STICKY
    }

    companion object {
        const val defaultCount = 0
    }
}
