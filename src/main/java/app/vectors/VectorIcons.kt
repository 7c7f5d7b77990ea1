package app.vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** The file toolbar's delete icon. */
object VectorIcons {
    val secondary: ImageVector get() = Icons.Filled.Delete
}
