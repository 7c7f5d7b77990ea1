/*
 * A Java-callable pass-through that forwards every argument, the composer and both masks
 * unchanged.
 */
package lowered;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** Bridge from lowered code to AnimatedVisibility(visible, modifier, enter, exit, label, content), then $changed, $default. */
public final class AnimatedVisibility {
    public static void AnimatedVisibility(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int defaults) {
        // Set bits in defaults tell the callee to replace the matching parameters with their
        // defaults, so the values passed for those slots are not used.
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults);
    }
}
