package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The file toolbar's details icon. */
object ScreenHelpers {
    val value: ImageVector get() = Icons.Filled.Info
}
