package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.ui.graphics.vector.ImageVector

fun emptyWorkspaceIcon(): ImageVector = Icons.Filled.FolderOpen
