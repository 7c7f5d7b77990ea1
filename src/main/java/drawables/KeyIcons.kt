package drawables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** The delete-key action's icon. */
fun profileActionIcon(): ImageVector = Icons.Filled.Delete
