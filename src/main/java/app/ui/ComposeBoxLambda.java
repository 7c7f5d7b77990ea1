/*
 * Recomposes one of two screens for the held ShellState when Compose restarts this block. Kind 0
 * calls AppScreens.fontSelector and any other kind calls AppScreens.loginScreen. Both get the
 * composer from the first argument and the stored flags with bit 0 set, after updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.shell.ShellState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBoxLambda implements Function2 {

    public final int kind;
    public final ShellState source;
    public final int flags;

    public ComposeBoxLambda(ShellState source, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The second argument must be an Integer because it is unboxed below, but its value is
        // never used, so only the stored flags reach the screen.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
            {
                // For example, stored flags 4 become 5 before updateChangedFlags.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppScreens.fontSelector(this.source, composer, i);
                return Unit.INSTANCE;
            }
            default:
            {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppScreens.loginScreen(this.source, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
