/*
 * Runs SuspendRunner through the adb helper's runWithRetry, and resets the flag to false only if
 * that call returns without throwing.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

class ResetFlagCoroutine(
    private val app: App,
    private val flag: MutableState<Boolean>,
    c: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adb = app.adb
        adb.runWithRetry { SuspendRunner(adb) }
        flag.value = false
    }
}
