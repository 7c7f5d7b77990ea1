package lockicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

object LockIcons {
    @JvmStatic fun fingerprint(): ImageVector = Icons.Filled.Fingerprint
}
