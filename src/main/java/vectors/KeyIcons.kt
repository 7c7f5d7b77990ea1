package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

/** The copy-public-key action's icon. */
fun tokenIcon(): ImageVector = Icons.Filled.ContentCopy
