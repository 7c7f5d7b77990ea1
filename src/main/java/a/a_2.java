package a;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AdbKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.LinkOffKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Adapter under the minified name: a material icon. */
public final class a_2 {
    public static ImageVector F() {
        return EditKt.getEdit(Icons.Filled.INSTANCE);
    }

    public static ImageVector L() {
        return AdbKt.getAdb(Icons.Filled.INSTANCE);
    }

    public static ImageVector G() {
        return LinkOffKt.getLinkOff(Icons.Filled.INSTANCE);
    }
}
