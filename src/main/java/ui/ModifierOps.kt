package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** ui composed and materializeModifier under the names the lowered code uses. */
object ModifierOps {
    /** [factory] is the lowered factory body: (Modifier, Composer, $changed) -> Modifier. */
    fun composed(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier = modifier.composed(factory = erased(factory))

    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any): T = value as T

    fun materialize(composer: Composer, modifier: Modifier): Modifier = lowered.Layouts.materializeModifier(composer, modifier)
}
