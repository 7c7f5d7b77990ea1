package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close

/** Material icons under the names the code uses. */
object IconSet {
    /** The remove-tool chip's icon. */
    fun actionIcon(): ImageVector = Icons.Filled.Delete

    fun close(): ImageVector = Icons.Filled.Close

    fun arrowUpward(): ImageVector = Icons.Filled.ArrowUpward
}
