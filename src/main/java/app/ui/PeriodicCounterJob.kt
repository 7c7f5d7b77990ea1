package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class PeriodicCounterJob(private val counter: MutableIntState) {
    suspend operator fun invoke() {
        // Bumps the counter every three seconds until the coroutine is cancelled.
        delay(3000)
        // The first bump comes after three seconds, not immediately.
        while (true) { counter.intValue++; delay(3000) }
    }
}
