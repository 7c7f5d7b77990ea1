/*
 * Composable body that draws one icon from the stored vector and text. It uses the stored duration
 * only when animated is true, and the shared default duration otherwise.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lowered.M3Icon;

public final class AnimatedTextContent implements Function2 {
    public final ImageVector style;
    public final long durationMillis;
    public final String text;
    public final boolean animated;

    public AnimatedTextContent(ImageVector style, String text, boolean animated, long durationMillis) {
        this.style = style;
        this.text = text;
        this.animated = animated;
        this.durationMillis = durationMillis;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        
        // When the low two flag bits equal 2 while the composer is skipping, nothing is redrawn
        // here.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // For example, animated false with durationMillis 500 still uses
        // ThemeColors.defaultDuration, and the 500 is ignored.
        long duration = this.animated ? this.durationMillis : ThemeColors.defaultDuration;
        M3Icon.Icon(this.style, this.text, null, duration, composer, 0, 4);
        
        return Unit.INSTANCE;
    }
}
