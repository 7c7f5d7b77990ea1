package q0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.ui.graphics.vector.ImageVector

/** Adapter under the minified name: a material icon. */
object c_2 {
    @JvmStatic
    fun G(): ImageVector = Icons.Filled.Link
}
