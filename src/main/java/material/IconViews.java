package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import lowered.M3Icon;

/** material3 Icon for the lowered files, arguments as they pass them. */
public final class IconViews {
    public static void icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        M3Icon.Icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
