package s;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** The Easing constants of androidx.compose.animation.core under the names the code uses. */
public final class z_2 {
    public static final Easing a = EasingKt.getFastOutSlowInEasing();
    public static final Easing b = EasingKt.getLinearOutSlowInEasing();
    public static final Easing c = EasingKt.getFastOutLinearInEasing();
    public static final Easing d = EasingKt.getLinearEasing();
}
