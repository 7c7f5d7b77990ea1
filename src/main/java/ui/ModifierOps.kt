package ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** ui's composed for lowered callers. */
object ModifierOps {
    /** [factory] is the lowered factory body: (Modifier, Composer, $changed) -> Modifier. */
    fun composed(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier = modifier.composed(factory = erased(factory))

    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any): T = value as T
}
