package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dispatches to one of four composable calls chosen by kind; kinds other than 0, 1 and 2 all fall
 * through to ParcelWriter.writeAll.
 * Only kind 2 (LoadingIndicator) has a screen in the app; the others draw nothing.
 */
public final class ComposeRouteLambda implements Function2 {

    public final int kind;
    public final androidx.compose.ui.Modifier state;
    public final int flags;

    public ComposeRouteLambda(androidx.compose.ui.Modifier state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch(kind) {
            case 0:
            {
                // Bit 0 is always set before updateChangedFlags, so flags 6 becomes 7 and flags 7 stays 7.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            }
            case 1:
            {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            }
            case 2:
            {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TerminalComposablesKt.LoadingIndicator(state, composer, i);
                return Unit.INSTANCE;
            }
            default:
            {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            }
        }
    }
}
