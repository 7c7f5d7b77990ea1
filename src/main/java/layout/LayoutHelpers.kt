package layout

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.Spacer

/** Layout modifiers and Spacer for lowered callers. */
object LayoutHelpers {
    /** Pads the content above the soft keyboard. */
    fun imePadding(modifier: Modifier): Modifier = modifier.imePadding()

    fun spacer(composer: Composer, modifier: Modifier) = Spacer.Spacer(modifier, composer, 0)
}
