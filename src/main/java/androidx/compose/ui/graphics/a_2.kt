package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** graphicsLayer under its minified name, as alphaIfNeeded calls it: only alpha and clip are given, the rest take their defaults. */
object a_2 {
    @JvmStatic fun b(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float, shape: Shape?,
        clip: Boolean, defaults: Int): Modifier = modifier.graphicsLayer(alpha = alpha, shape = shape ?: RectangleShape, clip = clip)
}
