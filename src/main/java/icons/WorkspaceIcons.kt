package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

fun workspaceIcon(): ImageVector = Icons.Filled.Folder

fun aboutIcon(): ImageVector = Icons.Filled.Info
