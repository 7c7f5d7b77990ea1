package M2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.filled.CloudDownloadKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Adapter under the minified name: the clone (download from the repository) and open (arrow) icons. */
public final class b_2 {
    public static ImageVector z() {
        return CloudDownloadKt.getCloudDownload(Icons.Filled.INSTANCE);
    }

    public static ImageVector y() {
        return KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
