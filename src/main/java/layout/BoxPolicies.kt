package layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.Layouts

/** Box's measure policy (foundation-layout maybeCachedBoxMeasurePolicy) for lowered Box bodies. */
object BoxPolicies {
    fun policy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Layouts.boxMeasurePolicy(alignment, propagateMinConstraints)
}
