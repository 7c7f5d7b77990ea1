/*
 * A coroutine body that turns an InteractionSource's press events into a boolean state that stays
 * true while any press is outstanding.
 */
package interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** collectIsPressedAsState's effect: keeps the state true while a press is held. */
class PressCollector(private val source: InteractionSource, private val state: MutableState<Any?>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each open press is tracked separately, so with two overlapping presses the state stays
        // true until the second is released or cancelled.
        val presses = mutableListOf<PressInteraction.Press>()
        source.interactions.collect {
            when (it) {
                is PressInteraction.Press -> presses.add(it)
                is PressInteraction.Release -> presses.remove(it.press)
                is PressInteraction.Cancel -> presses.remove(it.press)
            }
            state.value = presses.isNotEmpty()
        }
    }
}
