package s;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** Adapter under the minified name: the tween default easing, FastOutSlowInEasing. */
public final class z_2 {
    public static final Easing a = EasingKt.getFastOutSlowInEasing();
}
