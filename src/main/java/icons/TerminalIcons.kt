package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.ui.graphics.vector.ImageVector

/** The terminal tab icons: a Claude session and a shell. */
fun claudeIcon(): ImageVector = Icons.Filled.AutoAwesome

fun terminalIcon(): ImageVector = Icons.Filled.Terminal
