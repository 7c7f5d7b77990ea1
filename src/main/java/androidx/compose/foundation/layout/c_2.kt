package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** foundation-layout size modifiers under their minified names. */
object c_2 {
    @JvmField val b: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic fun m(width: Float): Modifier = Modifier.width(width.dp)
}
