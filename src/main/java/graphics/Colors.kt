package graphics

import androidx.compose.ui.graphics.Color

/** ui-graphics colours as the packed longs the lowered calls pass. */
object Colors {
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
