package K3;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccountCircleKt;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

/** Adapter under the minified name: stringResource and two material icons. */
public final class a_2 {
    public static String Y(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static ImageVector D() {
        return AddKt.getAdd(Icons.Filled.INSTANCE);
    }

    public static ImageVector H() {
        return AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE);
    }
}
