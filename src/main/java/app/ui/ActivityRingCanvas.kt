package app.ui

import androidx.compose.runtime.State
import j0.B
import j0.P
import j0.V
import j0.w
import j0.y
import s.d
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws the activity ring: a radial glow while [active], 72 radial bars whose length follows
 * [levels] while active (else a small [pulse]), and, with [hasOrbit], a gradient arc around them.
 */
class ActivityRingCanvas(
    val active: Boolean,
    val levels: Y.r_2<Float>,
    val hasOrbit: Boolean,
    val progress: State<Float>,
    val pulse: s.F_2,
    val stroke: s.F_2,
) : (j0.d_2) -> Unit {
    override fun invoke(d: j0.d_2) {
        val center = d.V()
        val ringR = d.y(42)

        if (active) {
            // Glow radius is (progress + 1.9) × ringR and alpha is progress × 0.22 + 0.1, so
            // progress 0 gives 1.9 × ringR at alpha 0.1 and progress 1 gives 2.9 × ringR at alpha
            // 0.32.
            val ringBrush = h0.K_2(
                listOf(
                    h0.u_2(h0.u_2.b(AccentColor, progress.value * 0.22f + 0.1f)),
                    h0.u_2(h0.u_2.f),
                ),
                center,
                (progress.value + 1.9f) * ringR,
                0,
            )
            d.w(ringBrush, (progress.value + 1.9f) * ringR, center, 1.0f, j0.g_2.a, null, 3)
        }

        // Bars start at the top; an active bar shows the level of the opposite index.
        val inner = d.y(10) + ringR
        for (i in 0 until 72) {
            // Bars are 5° apart and are offset by −π/2, so i = 0 points straight up on a y-down
            // canvas and i = 18 points right.
            val angle = i.toFloat() / 72 * 2f * PI.toFloat() - PI.toFloat() / 2f
            // For example, i = 0 reads levels[36] and i = 40 reads levels[4], since (36 + 40) % 72
            // = 4.
            val level = if (active) levels[(36 + i) % 72] else 0f
            val base = d.y(3)
            // The pulse term is added only when the ring is idle and has no orbit.
            val length = d.y(26) * level + base +
                if (!active && !hasOrbit) pulse.d.value * d.y(1.5f) else 0f
            val direction = offsetOf(cos(angle.toDouble()).toFloat(), sin(angle.toDouble()).toFloat())
            // Alpha runs from 0.35 to 1.0 with the clamped level, so a level of 0.5 gives 0.675.
            d.P(
                h0.u_2.b(
                    if (active) AccentColor else MutedColor,
                    if (active) level.coerceIn(0f, 1f) * 0.65f + 0.35f else 0.28f,
                ),
                g0.c_2.h(center, g0.c_2.i(direction, inner)),
                g0.c_2.h(center, g0.c_2.i(direction, length + inner)),
                d.y(2.2f),
                1,
            )
        }

        // Orbit arc outside the bars.
        if (hasOrbit) {
            val orbitRadius = d.y(14) + inner
            val orbitBrush = h0.V_2(center, listOf(h0.u_2(h0.u_2.f), h0.u_2(AccentColor)))
            val rotation = stroke.d.value
            // The arc's bounding square is centred on center, with a side of twice orbitRadius.
            val topLeft = offsetOf(g0.c_2.d(center) - orbitRadius, g0.c_2.e(center) - orbitRadius)
            val diameter = orbitRadius * 2
            d.B(orbitBrush, rotation, topLeft, sizeOf(diameter, diameter), 1f, j0.h_2(d.y(5), 0f, 1, 0, 26), null, 3)
        }
    }
}
