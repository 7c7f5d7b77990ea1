/*
 * Restart block that holds a weight, a Modifier and flags. Invoke casts the first argument to
 * Composer, unboxes the Integer second argument and computes updated changed flags from the stored
 * flags with bit 0 set. It then returns Unit without passing weight or state anywhere.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSpacingLambda implements Function2 {

    public final float weight;
    public final androidx.compose.ui.Modifier state;
    public final int flags;

    public ComposeSpacingLambda(float weight, androidx.compose.ui.Modifier state, int flags) {
        this.weight = weight;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // KeyFilter.keyFilterBar is a screen the app lacks: this restart lambda draws nothing.
        return Unit.INSTANCE;
    }
}
