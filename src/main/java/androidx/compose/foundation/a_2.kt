package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.gestures.FlingBehavior

/** foundation background under its minified name; the colour comes as its packed value. */
object a_2 {
    @JvmStatic fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

/** The scroll modifier: verticalScroll or horizontalScroll of the state. */
fun e_2(state: ScrollState, reverseScrolling: Boolean, flingBehavior: FlingBehavior?, enabled: Boolean, isVertical: Boolean): Modifier =
    if (isVertical) Modifier.verticalScroll(state, enabled, flingBehavior, reverseScrolling)
    else Modifier.horizontalScroll(state, enabled, flingBehavior, reverseScrolling)
