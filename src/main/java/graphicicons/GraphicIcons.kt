package graphicicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.graphics.vector.ImageVector

object GraphicIcons {
    @JvmStatic fun uncheckedIcon(): ImageVector = Icons.Filled.RadioButtonUnchecked
}
