/*
 * Draws a horizontal indicator across the vertical middle: with indeterminate true it is a plain 3
 * dp accent line; otherwise a 2 dp track carries three dots that slide left to right, spaced a
 * third of the animation cycle apart.
 */
package app.ui.signin

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.ColorTokens
import kotlin.math.PI
import kotlin.math.sin

class ProgressBarDrawer(
    private val indeterminate: Boolean,
    private val animation: State<Float>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val centerY = scope.size.height / 2f
        if (indeterminate) {
            // Solid line across the middle.
            scope.drawLine(
                ColorTokens.accent,
                Offset(0f, centerY),
                Offset(scope.size.width, centerY),
                strokeWidth = with(scope) { 3.dp.toPx() },
                cap = StrokeCap.Round,
            )
        } else {
            // Thin track with dots sliding along it, fading in and out.
            scope.drawLine(
                ColorTokens.track,
                Offset(0f, centerY),
                Offset(scope.size.width, centerY),
                strokeWidth = with(scope) { 2.dp.toPx() },
            )
            for (i in 0..2) {
                val p = (i / 3f + animation.value) % 1f
                // Opacity is sin(pi·p), zero at both ends and full in the middle, so a dot at p =
                // 0.5 is opaque and sits at half the width.
                scope.drawCircle(
                    color = ColorTokens.accent.copy(alpha = sin(p * PI).toFloat()),
                    radius = with(scope) { 4.dp.toPx() },
                    center = Offset(scope.size.width * p, centerY),
                )
            }
        }
    }
}
