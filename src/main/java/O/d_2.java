package O;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Adapter under the minified name: the runtime's updateChangedFlags. */
public final class d_2 {
    public static int W(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
