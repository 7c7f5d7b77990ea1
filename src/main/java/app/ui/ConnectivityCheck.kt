/*
 * Suspend action that asks app.auto to start pairing, opens wireless debugging through KeyUtil
 * only when pairing started, and then always sets resultState to false.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

class ConnectivityCheck(
    private val resultState: MutableState<Boolean>,
    private val context: Context,
    private val app: App,
    c: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val started = app.auto.startPairing()
        if (started) {
            KeyUtil.openWirelessDebugging(context)
        }
        resultState.value = false
    }
}
