package L6;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Adapter under the minified name: the small info glyph. */
public final class h_2 {
    public static ImageVector G() {
        return InfoKt.getInfo(Icons.Filled.INSTANCE);
    }
}
