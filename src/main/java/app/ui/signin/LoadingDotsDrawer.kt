/*
 * Draws two looping loading effects from one animation fraction: kind 0 draws three outline rings
 * that grow and fade, staggered by a third of a cycle; any other kind draws the wrapped content,
 * then an accent line sweeping down it with a glow trailing above, and needs a ContentDrawScope or
 * the cast throws.
 */
package app.ui.signin

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.ColorTokens

class LoadingDotsDrawer(
    private val kind: Int,
    private val animation: State<Float>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> {
                for (i in 0..2) {
                    // Phases are staggered by thirds and wrap around: at animation 0.5 the three
                    // rings sit at 0.5, 0.833 and 0.167.
                    val p = (i / 3f + animation.value) % 1f
                    // Each ring grows from 35% to all of half the smaller side while its alpha
                    // drops from 0.35 toward 0, so it fades as it expands.
                    scope.drawCircle(
                        color = ColorTokens.accent.copy(alpha = (1f - p) * 0.35f),
                        radius = scope.size.minDimension / 2f * (0.35f + 0.65f * p),
                        style = Stroke(width = with(scope) { 2.dp.toPx() }),
                    )
                }
            }
            else -> {
                (scope as ContentDrawScope).drawContent()
                val p = animation.value
                val barH = scope.size.height
                // The line follows the fraction from top to bottom: at 0.25 on a 200 px tall area
                // it sits at y = 50.
                val y = barH * p
                val glow = ColorTokens.accent.copy(alpha = 0.35f)
                // Gradient band that fades in above the sweep line.
                scope.drawRect(
                    Brush.linearGradient(
                        listOf(Color.Transparent, glow),
                        Offset(0f, y - with(scope) { 40.dp.toPx() }),
                        Offset(0f, y),
                        TileMode.Clamp,
                    ),
                    Offset(0f, y - with(scope) { 40.dp.toPx() }),
                    Size(scope.size.width, with(scope) { 40.dp.toPx() }),
                )
                // Horizontal sweep line, slightly wider than the content.
                scope.drawLine(
                    color = ColorTokens.accent,
                    start = Offset(-with(scope) { 8.dp.toPx() }, y),
                    end = Offset(with(scope) { 8.dp.toPx() } + scope.size.width, y),
                    strokeWidth = with(scope) { 2.dp.toPx() },
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}
