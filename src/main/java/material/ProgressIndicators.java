package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lowered.M3ProgressIndicator;

/**
 * material3 progress indicators for lowered callers. The indeterminate forms take their arguments in the order
 * their callers pass them (gap or stroke width, strokeCap, $changed, $default, colours, composer, modifier).
 */
public final class ProgressIndicators {
    /** strokeCap, gapSize and drawStopIndicator are passed as placeholders: they take the library's defaults. */
    public static void linearProgress(Function0 progress, Modifier modifier, long color, long trackColor, int strokeCap,
            float gapSize, Function1 drawStopIndicator, Composer composer, int changed) {
        M3ProgressIndicator.LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize,
                drawStopIndicator, composer, changed, 0x70);
    }

    public static void linearProgressIndeterminate(float gapSize, int strokeCap, int changed, int defaults, long color,
            long trackColor, Composer composer, Modifier modifier) {
        M3ProgressIndicator.LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize, composer, changed,
                defaults);
    }

    public static void circularProgress(float strokeWidth, int strokeCap, int changed, int defaults, long color,
            long trackColor, Composer composer, Modifier modifier) {
        M3ProgressIndicator.CircularProgressIndicator(modifier, color, strokeWidth,
                trackColor, strokeCap, composer, changed, defaults);
    }
}
