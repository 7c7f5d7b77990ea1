package app.ui

import androidx.compose.runtime.MutableState

/** ConditionalContent's button click (kind 7): the state's current value handed to action. */
class StateValueClick(private val action: (Any?) -> Unit, private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    override fun invoke() = action(state.value)
}
