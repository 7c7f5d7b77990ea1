package app.ui.signin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animates [alpha] to 1 over 900 ms. Runs once, not in a loop.
 */
private suspend fun fadeIn(alpha: Animatable<Float, AnimationVector1D>) {
    // Animates from whatever alpha holds now; the tween always takes 900 ms.
    alpha.animateTo(1f, animationSpec = tween(900, easing = FastOutSlowInEasing))
}
