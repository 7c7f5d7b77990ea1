package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that dispatches to one of ten composable draw functions by variant. Every branch
 * passes the same captured action, the composer and changed with bit 0 set.
 */
public final class ComposeDispatcher implements Function2 {
    private final int variant;
    private final Function0 action;
    private final int changed;

    public ComposeDispatcher(int changed, int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        // obj must be a Composer and obj2 an Integer, or the casts throw. The Integer's value is
        // read and dropped.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Variants 0 to 8 each have their own draw function. 9 and every other value, negatives
        // included, reach drawProfileDetails. Callers build instances with fixed variant numbers,
        // so renumbering a case changes what those callers draw. Only variant 1 has a screen in
        // the app; the others draw nothing.
        switch (i) {
            case 0:
                Function0 function0 = action;
                // changed | 1 forces the lowest bit on, e.g. 0 becomes 1 and 6 becomes 7, before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = action;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeParcelSupport.drawSessionSheet(function02, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Function0 function03 = action;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 3:
                Function0 function04 = action;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 4:
                Function0 function05 = action;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 5:
                Function0 function06 = action;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 6:
                Function0 function07 = action;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 7:
                Function0 function08 = action;
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            case 8:
                Function0 function09 = action;
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
            default:
                Function0 function010 = action;
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                return Unit.INSTANCE;
        }
    }
}
