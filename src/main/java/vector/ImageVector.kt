package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector

/** ui-graphics' ImageVector.Builder for a 24 dp material icon, and its addPath with a fill. */
class ImageVectorBuilder(name: String, autoMirror: Boolean) {
    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: Brush) {
            builder.builder.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}
