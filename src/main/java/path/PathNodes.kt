package path

import androidx.compose.ui.graphics.vector.PathNode

/** compose-ui's vector path commands under the names the path builder uses. */
object PathClose {
    @JvmField
    val INSTANCE = PathNode.Close
}

typealias PathCurve = PathNode.CurveTo
typealias PathRelativeCurve = PathNode.RelativeCurveTo
typealias PathMoveTo = PathNode.MoveTo
typealias PathLineTo = PathNode.LineTo
typealias PathRelativeLineTo = PathNode.RelativeLineTo
typealias PathQuadTo = PathNode.QuadTo
typealias PathRelativeQuadTo = PathNode.RelativeQuadTo
typealias PathVerticalTo = PathNode.VerticalTo
typealias PathVerticalRel = PathNode.RelativeVerticalTo
typealias PathHorizontalTo = PathNode.HorizontalTo
typealias PathHorizontalRel = PathNode.RelativeHorizontalTo
