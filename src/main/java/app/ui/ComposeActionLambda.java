/*
 * Holds a composable restart lambda with an item, a click value, a label and flags, built through
 * one of two constructors. invoke casts its first argument to Composer and unboxes the second. In
 * each branch it only computes updated flags from $$flags with bit 0 set, then returns
 * Unit.INSTANCE. No branch renders anything, and ids other than 0 to 2 take the default branch.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ssh.Server;
import app.ssh.Snippet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    public final int $$flags;
    // Holds the label string or, for the first constructor, the Function1 callback.
    public final Object $label;
    public final int $id;
    /**
     * An ImageVector when the second constructor is used, any Object with the first.
     */
    public final Object $item;
    public final Object $onClick;

    /**
     * Types the click value as Function0 and accepts any item; the second constructor instead
     * requires an ImageVector item and leaves the click value untyped.
     */
    public ComposeActionLambda(Object item, Function0 onClick, Function1 label, int flags, int id) {
        this.$id = id;
        this.$item = item;
        this.$onClick = onClick;
        this.$label = label;
        this.$$flags = flags;
    }

    public ComposeActionLambda(androidx.compose.ui.graphics.vector.ImageVector item, String label, Object onClick, int flags, int id) {
        this.$id = id;
        this.$item = item;
        this.$label = label;
        this.$onClick = onClick;
        this.$$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // menuItem, drawServerItem, writeSnippet and drawProfileEntry are screens the app lacks: no id draws anything.
        switch (i) {
            case 0:
                // Example: a $$flags of 4 becomes 5 before the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$flags | 1);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$flags | 1);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$flags | 1);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$flags | 1);
                return Unit.INSTANCE;
        }
    }
}
