/*
 * Disconnects the ADB client while holding the manager's mutex, then marks the manager
 * disconnected and posts a localized status. DisconnectFlow wraps that call as a coroutine block.
 */
package app.pairing

import app.setup2.AppLocale
import sh.codetor.R
import kotlinx.coroutines.sync.withLock

// Extension on WirelessAdbManager

/** One-shot disconnect */
suspend fun WirelessAdbManager.disconnectFlow() {
    mutex.withLock {
        adbClient.disconnect()
    }
    // State changes only after disconnect returns; if it throws, connected keeps its old value.
    connected.value = false
    statusText.value = AppLocale.localizedString(R.string.auto_connect_disconnected)
}

/** [disconnectFlow] as a launch block. */
class DisconnectFlow(private val manager: WirelessAdbManager, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = manager.disconnectFlow()
}
