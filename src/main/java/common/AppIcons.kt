package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

/** The lock screen's icons; backspace is built on first use. */
object AppIcons {
    @JvmField var backspace: ImageVector? = null

    @JvmStatic fun lockIcon(): ImageVector = Icons.Filled.Lock
}
