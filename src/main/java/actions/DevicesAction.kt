/*
 * A click handler that marks busy, runs `adb devices` through the guest adb on the navigator
 * scope, and shows the output as status text. Busy is cleared even on failure.
 */
package actions

import app.navigation.Navigator
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import sh.codetor.App

/** Lists the devices adb sees (`adb devices`), [busy] raised meanwhile. */
fun DevicesAction(scope: Navigator, busy: MutableState<Boolean>, app: App, kind: Int): () -> Unit = {
    busy.value = true
    scope.launch {
        try {
            // A null result from runCommand leaves the status text unchanged.
            app.adb.runWithRetry { app.adb.runCommand("adb devices", "adb devices") }?.let { app.auto.statusText.value = it }
        } finally {
            busy.value = false
        }
    }
}
