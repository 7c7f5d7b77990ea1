package toggles

import androidx.compose.runtime.MutableState

/** A click on a Boolean state: kind 23 flips it, 27 sets it, 28 clears it. */
class ToggleLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            27 -> true
            28 -> false
            else -> !(state.value as Boolean)
        }
    }
}
