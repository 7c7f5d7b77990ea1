package res;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

/** stringResource(id) for lowered callers, and the check-mark icon of a selected option. */
public final class ResourceHelpers {
    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static ImageVector checkIcon() {
        return CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
    }
}
