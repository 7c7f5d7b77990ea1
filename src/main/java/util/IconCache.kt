package util

import androidx.compose.ui.graphics.vector.ImageVector

/** Material icons built on first use. */
object IconCache {
    @JvmField var uploadIcon: ImageVector? = null
    @JvmField var pinIcon: ImageVector? = null
}
