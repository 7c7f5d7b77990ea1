/*
 * Applies consumeWindowInsets with the held PaddingValues, inside its own composer replace group.
 */
package core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A composed-modifier factory. Kind 5: consumes the scaffold's padding as window insets. */
class ModifierLambda(private val value: Any?, private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The start and end calls must stay paired, and the fixed key names this group to the
        // composer on every recomposition.
        composer.startReplaceGroup(-1116283085)
        val result = modifier.consumeWindowInsets(value as PaddingValues)
        composer.endReplaceGroup()
        return result
    }
}
