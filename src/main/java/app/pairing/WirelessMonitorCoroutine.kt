package app.pairing

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Connects again each time auto ADB is switched on, including at start when it already is. */
class WirelessMonitorCoroutine(private val manager: WirelessAdbManager, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.settingsState.autoAdb.collect { on -> if (on) manager.startAutoConnect() }
    }
}
