package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import lowered.M3Icon;

/** material3 Icon under the name the lowered code uses. */
public final class IconViews {
    public static void icon(Object image, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        M3Icon.Icon(image, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
