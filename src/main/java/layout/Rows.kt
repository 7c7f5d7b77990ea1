package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.Layouts

/** Row's measure policy (foundation-layout rowMeasurePolicy) for lowered Row bodies. */
object Rows {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Layouts.rowMeasurePolicy(arrangement, alignment, composer, changed)

    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Layouts.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

typealias RowMeasure = Rows
