/*
 * Paints one frame of the ring into a DrawScope, reading levels and the three State fields afresh
 * on each call. Sizes grow outward from a 42dp ring radius: bars start 10dp past it and the orbit
 * 14dp past the bar start.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws the activity ring: a radial glow while [active], 72 radial bars whose length follows
 * [levels] while active (else a small [pulse]), and, with [hasOrbit], a gradient arc around them.
 */
class ActivityRingCanvas(
    val active: Boolean,
    val levels: SnapshotStateList<Float>,
    val hasOrbit: Boolean,
    val progress: State<Float>,
    val pulse: State<Float>,
    val stroke: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        val center = d.center
        val ringR = with(d) { 42.dp.toPx() }

        if (active) {
            // Gradient and circle share the radius (progress + 1.9) × ringR, so the glow fades out
            // at its edge; progress 1 gives about 122dp and alpha 0.32.
            val ringBrush = Brush.radialGradient(
                listOf(
                    AccentColor.copy(alpha = progress.value * 0.22f + 0.1f),
                    Color.Transparent,
                ),
                center,
                (progress.value + 1.9f) * ringR,
                TileMode.Clamp,
            )
            d.drawCircle(ringBrush, (progress.value + 1.9f) * ringR, center, 1.0f, Fill, null)
        }

        // Bars start at the top; an active bar shows the level of the opposite index.
        val inner = with(d) { 10.dp.toPx() } + ringR
        for (i in 0 until 72) {
            // Bars are 5° apart; −π/2 puts i = 0 straight up, since screen y grows downward.
            val angle = i.toFloat() / 72 * 2f * PI.toFloat() - PI.toFloat() / 2f
            // Needs at least 72 levels while active; i = 40 reads entry 4.
            val level = if (active) levels[(36 + i) % 72] else 0f
            val base = with(d) { 3.dp.toPx() }
            // Level 1 gives 26 + 3 = 29dp; level is not clamped here, only in the alpha below.
            val length = with(d) { 26.dp.toPx() } * level + base +
                if (!active && !hasOrbit) pulse.value * with(d) { 1.5f.dp.toPx() } else 0f
            val direction = offsetOf(cos(angle.toDouble()).toFloat(), sin(angle.toDouble()).toFloat())
            // Active alpha spans 0.35 at level 0 to 1.0 at level 1, so level 0.5 gives 0.675.
            d.drawLine(
                (if (active) AccentColor else MutedColor).copy(
                    alpha = if (active) level.coerceIn(0f, 1f) * 0.65f + 0.35f else 0.28f,
                ),
                center + direction * inner,
                center + direction * (length + inner),
                with(d) { 2.2f.dp.toPx() },
                StrokeCap.Round,
            )
        }

        // Orbit arc outside the bars.
        if (hasOrbit) {
            // This is 42 + 10 + 14 = 66dp from the center.
            val orbitRadius = with(d) { 14.dp.toPx() } + inner
            val orbitBrush = Brush.sweepGradient(listOf(Color.Transparent, AccentColor), center)
            // Used as the start angle in degrees; the 270° sweep leaves a 90° gap that turns as
            // stroke changes.
            val rotation = stroke.value
            val topLeft = offsetOf(center.x - orbitRadius, center.y - orbitRadius)
            val diameter = orbitRadius * 2
            d.drawArc(orbitBrush, rotation, 270f, false, topLeft, sizeOf(diameter, diameter), 1f, Stroke(width = with(d) { 5.dp.toPx() }, cap = StrokeCap.Round), null)
        }
    }
}
