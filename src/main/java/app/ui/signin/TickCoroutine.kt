/*
 * Increments the counter every two seconds forever, the first step after an initial two-second
 * wait.
 */
package app.ui.signin

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

private suspend fun tick(counter: MutableIntState) {
    delay(2_000)
    while (true) {
        counter.intValue += 1
        delay(2_000)
    }
}
