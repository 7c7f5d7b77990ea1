package layout

import androidx.compose.foundation.layout.Arrangement

/** foundation-layout Arrangement constants under the names the lowered code uses. */
object Arrangements {
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
}
