/*
 * Pairs over wireless ADB with a code. It uses a known pairing port or discovers one, runs the
 * pair command with retries, and judges success by the output text. Failures post a notification
 * and stop. Success clears state, auto-connects under the mutex, and may launch this app.
 */
package app.pairing

import android.app.NotificationManager
import app.nsd.AdbPairSuspend
import app.setup2.AppLocale
import sh.codetor.R
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

// Extension on WirelessAdbManager

/** One-shot pairing: resolve port then pair */
suspend fun WirelessAdbManager.pairingFlow(pairingCode: String) {
    // A stored pairingPort skips discovery; otherwise discovery gets 15 seconds, and a timeout
    // yields null.
    val pairPort = pairingPort ?: withTimeoutOrNull(15_000) { discoverPairingPort() }
    if (pairPort == null) {
        showPairingNotification(AppLocale.localizedString(R.string.pairing_port_not_found))
        return
    }

    val result = adbClient.runWithRetry(AdbPairSuspend(pairPort, adbClient, pairingCode, null))

    // Success is a substring match, and the failure notice shows at most 120 output characters.
    if (!result.output.contains("Successfully paired")) {
        showPairingNotification(AppLocale.localizedString(R.string.pairing_failed, result.output.take(120)))
        return
    }

    // Pairing succeeded
    job?.cancel()
    val nm = context.getSystemService(NotificationManager::class.java)
    nm.cancel(1002)
    running.value = false
    notConnected.value = false
    statusText.value = AppLocale.localizedString(R.string.pairing_success)

    mutex.withLock { autoConnect() }

    // Auto-launch self if connected
    if (connected.value) {
        val pkg = context.packageName
        adbClient.launchApp(pkg)
    }
}
