package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Adapter under the minified name: Arrangement.spacedBy(n.dp). */
object k_2 {
    @JvmStatic fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
