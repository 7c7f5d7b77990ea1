package units;

import android.content.Context;
import androidx.compose.ui.unit.TextUnitKt;

/** Text sizes as the packed longs the lowered calls pass, and the App of a context. */
public final class Units {
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static sh.codetor.App appOf(Context context) {
        return (sh.codetor.App) context.getApplicationContext();
    }
}
