/*
 * Repeats forever until its coroutine is cancelled: waits 30 seconds, then copies the server
 * clock's current time into the given Compose state, so the first write happens only after the
 * first wait.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.clock.ServerClock
import kotlinx.coroutines.delay

private class ClockTickCoroutine(val clock: ServerClock) {
    suspend fun run(tick: MutableState<Long>) {
        while (true) {
            delay(30000L)
            tick.value = clock.now
        }
    }
}
