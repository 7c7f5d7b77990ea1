package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

// The MCP screen's row icons: remove, add a server, install a catalog server.
val DeleteIcon: ImageVector get() = Icons.Filled.Delete
val AddIcon: ImageVector get() = Icons.Filled.Add
val InstallIcon: ImageVector get() = Icons.Filled.Download
