@file:JvmName("LoweredLayout")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import lowered.Layouts

// foundation-layout pieces in the lowered call shape (explicit composer and $changed).

fun Spacer(composer: Composer, modifier: Modifier) = lowered.Spacer.Spacer(modifier, composer, 0)

fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    Layouts.rowMeasurePolicy(arrangement, alignment, composer, changed)

fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    Layouts.columnMeasurePolicy(arrangement, alignment, composer, changed)

/** A square size modifier of [size] dp. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** Arrangement.spacedBy with the space in whole dp. */
fun spacedBy(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
