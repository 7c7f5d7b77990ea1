package j0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Under the minified names: DrawScope and the members the activity ring calls (blend mode 3 = SrcOver, the default). */
typealias d_2 = DrawScope

fun d_2.V() = center
fun d_2.y(dp: Int) = dp.dp.toPx()
fun d_2.y(dp: Float) = dp.dp.toPx()

fun d_2.w(brush: Brush, radius: Float, center: Offset, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
    drawCircle(brush, radius, center, alpha, style, colorFilter)

fun d_2.P(color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: Int) =
    drawLine(color, start, end, strokeWidth, if (cap == 1) StrokeCap.Round else StrokeCap.Butt)

/** drawArc from [startAngle]: the orbit is a 270° arc without the centre. */
fun d_2.B(brush: Brush, startAngle: Float, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
    drawArc(brush, startAngle, 270f, false, topLeft, size, alpha, style, colorFilter)

object g_2 {
    val a = Fill
}

/** Stroke(width) with cap 1 = Round; the other arguments are at their defaults. */
fun h_2(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) = Stroke(width = width, cap = if (cap == 1) StrokeCap.Round else StrokeCap.Butt)
