package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import lowered.Layouts

/** Box's measure policy for lowered Box bodies, and the empty Box. */
object Boxes {
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Layouts.boxMeasurePolicy(alignment, propagateMinConstraints)

    fun box(modifier: Modifier, composer: Composer, changed: Int) = Layouts.box(modifier, composer, changed)
}
