package Q3;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.TerminalKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.ranges.RangesKt;

/** Adapter under the minified name: coerceIn and the terminal icon. */
public final class m_2 {
    public static float n(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static ImageVector z() {
        return TerminalKt.getTerminal(Icons.Filled.INSTANCE);
    }
}
