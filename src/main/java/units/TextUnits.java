package units;

import androidx.compose.ui.unit.TextUnitKt;

/** n.sp as the packed TextUnit value that lowered code passes. */
public final class TextUnits {
    public static long sp(int n) {
        return TextUnitKt.getSp(n);
    }
}
