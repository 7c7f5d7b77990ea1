package h0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** Under the minified name: Color. u_2(c) is the colour itself, b(c, a) its copy at alpha a, f Transparent. */
object u_2 {
    operator fun invoke(color: Color) = color
    fun b(color: Color, alpha: Float) = color.copy(alpha = alpha)
    val f = Color.Transparent
}

/** Brush.radialGradient(colors, center, radius); tile mode 0 is Clamp. */
fun K_2(colors: List<Color>, center: Offset, radius: Float, tileMode: Int) = Brush.radialGradient(colors, center, radius, TileMode.Clamp)

/** Brush.sweepGradient(colors, center). */
fun V_2(center: Offset, colors: List<Color>) = Brush.sweepGradient(colors, center)
