package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// ui-graphics colours (packed longs, as the lowered calls pass them), shapes and brushes.
typealias SolidColor = androidx.compose.ui.graphics.SolidColor
typealias SolidBrush = androidx.compose.ui.graphics.SolidColor

object Colors {
    val black: Color = Color.Black

    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

object Shapes {
    @JvmField val rectangle: Shape = RectangleShape
}
