/*
 * Builds a fling behaviour from a decay spec and foundation's default scroll-motion duration
 * scale.
 */
package lowered;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.foundation.gestures.DefaultFlingBehavior;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableKt;

/** foundation's DefaultFlingBehavior (what ScrollableDefaults.flingBehavior() remembers) for a decay. */
public final class Flings {
    public static FlingBehavior defaultFling(DecayAnimationSpec<Float> decay) {
        // Each call returns a new instance.
        return new DefaultFlingBehavior(decay, ScrollableKt.getDefaultScrollMotionDurationScale());
    }
}
