package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import lowered.M3LinearProgressIndicator;

/**
 * The indeterminate material3 LinearProgressIndicator. The recovered call scrambled its arguments: only the modifier is given,
 * so colours and stroke cap take the library's defaults.
 */
public final class ProgressIndicators {
    public static void linear(float unusedProgress, int unusedCap, int changed, int unusedDefaults, long color, long trackColor,
            Composer composer, Modifier modifier) {
        M3LinearProgressIndicator.LinearProgressIndicator(modifier, color, trackColor, 0, composer, changed, 0b1110);
    }
}
