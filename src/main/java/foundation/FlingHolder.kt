package foundation

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.FlingBehavior

typealias FlingHolder = FlingBehavior

/** The default fling of scrollables, with the given decay. */
fun FlingHolder(decay: DecayAnimationSpec<Float>): FlingBehavior = lowered.Flings.defaultFling(decay)
