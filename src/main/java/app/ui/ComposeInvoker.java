package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that forwards host, content, the composer and the adjusted changed flags to one
 * composable, chosen by variant.
 */
public final class ComposeInvoker implements Function2 {
    private final int variant;
    private final AppTab host;
    private final Function2 content;
    private final int changed;

    public ComposeInvoker(AppTab host, Function2 content, int changed, int variant) {
        this.variant = variant;
        this.host = host;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        // obj must be a Composer and obj2 an Integer, or the casts throw. The Integer is unboxed and
        // discarded; the flags come from the captured changed.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // tabContent, settingsTab and drawProfile are screens the app lacks: no variant draws anything.
        switch (i) {
            case 0:
                AppTab tab = host;
                Function2 function2 = content;
                // Bit 0 is forced on before updateChangedFlags, e.g. changed 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            // Variants 1 and 2 make the same settingsTab call. Variant 3 and any other value reach
            // drawProfile.
            case 1:
                AppTab tab2 = host;
                Function2 function22 = content;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 2:
                AppTab tab3 = host;
                Function2 function23 = content;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            default:
                AppTab tab4 = host;
                Function2 function24 = content;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
        }
    }
}
