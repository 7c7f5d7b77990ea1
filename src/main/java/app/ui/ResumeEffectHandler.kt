package app.ui

import androidx.compose.runtime.MutableIntState
import app.screens.ScreenResumeResult

// Bumps the counter whenever it runs; kind 2 gets a Boolean, the others a lifecycle resume scope.
class ResumeEffectHandler(private val counter: MutableIntState, private val kind: Int) : (Any?) -> Any {
    /**
     * Every kind bumps the counter. Only the return value differs, and unknown kinds get
     * ScreenResumeResult.
     */
    override fun invoke(scope: Any?): Any = when (kind) {
        0, 1, 3, 4, 5, 6 -> {
            counter.intValue++
            EmptyPauseResult()
        }
        2 -> { counter.intValue++; Unit }
        else -> { counter.intValue++; ScreenResumeResult() }
    }
}
