/*
 * Calls material3's FloatingActionButton for callers without a $default mask by supplying a fixed
 * one.
 */
package material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lowered.M3FloatingActionButton;

/** material3 FloatingActionButton for a caller that passes no $default: shape, colours, elevation and interaction source take the library's. */
public final class Fabs {
    public static void fab(Function0 onClick, Modifier modifier, Shape shape, long containerColor, long contentColor,
            FloatingActionButtonElevation elevation, MutableInteractionSource interactionSource, Function2 content, Composer composer,
            int changed) {
        // 0b1111100 is 124, which sets bits 2 through 6. So shape, containerColor, contentColor,
        // elevation and interactionSource take the library's defaults, while onClick, modifier and
        // content use the values given.
        M3FloatingActionButton.FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation,
            interactionSource, content, composer, changed, 0b1111100);
    }
}
