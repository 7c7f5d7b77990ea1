package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {

    public final int value;
    public final int flags;
    public final int extra;

    public ComposeSlotLambda(int value, int flags, int extra) {
        this.value = value;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments go in the order value, composer, flags with bit 0 set, then extra; extra is
        // passed through unchanged.
        // AppScreens.mainScreen is a screen the app lacks: this restart lambda draws nothing.
        return Unit.INSTANCE;
    }
}
