/*
 * Re-invokes one of five composables with the arguments saved at construction. Three constructors
 * fix the mode at 1, 3 or 2, and the generic one takes the mode from the caller: 0 selects
 * FileEditor.show and any value outside 0 to 3 selects StatePanel.show. The four Object fields
 * hold different types in each mode, and invoke casts them back. A field holding the wrong type
 * for its mode therefore throws ClassCastException when invoked.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; mode picks which one is re-invoked.
public final class ScreenPartRestart implements Function2 {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object action;
    public final Object content;
    public final int changed;

    public ScreenPartRestart(T6.b_2 primary, U6.n_2 secondary, Function0 action, Function2 content, int changed) {
        this.mode = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Generic constructor: its arguments run primary, secondary, content, action, unlike the typed
     * constructors. For mode 0, primary and secondary must be Strings, content a Function2 and
     * action a Function0.
     */
    public ScreenPartRestart(Object primary, Object secondary, Object content, Object action, int changed, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Mode 3 stores the n0.d_2 in secondary and the a0.q_2 in content, matching the argument order
     * of IconButtonRow.show.
     */
    public ScreenPartRestart(n0.d_2 secondary, String primary, a0.q_2 content, Function0 action, int changed) {
        this.mode = 3;
        this.secondary = secondary;
        this.primary = primary;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Mode 2 stores the n0.d_2 in content, the two Strings in primary and secondary, and the
     * ComposableLambda in action.
     */
    public ScreenPartRestart(n0.d_2 content, String primary, String secondary, ComposableLambda action, int changed) {
        this.mode = 2;
        this.content = content;
        this.primary = primary;
        this.secondary = secondary;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object param) {
        Composer composer2 = (Composer) composer;
        ((Integer) param).intValue();
        // The low bit of changed is always forced on before updateChangedFlags. For example, changed 4
        // becomes 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.mode) {
            case 0:
                FileEditor.show((String) this.primary, (String) this.secondary, (Function2) this.content, (Function0) this.action, composer2, flags);
                return Unit.INSTANCE;
            case 1:
                EntryRow.show((T6.b_2) this.primary, (U6.n_2) this.secondary, (Function0) this.action, (Function2) this.content, composer2, flags);
                return Unit.INSTANCE;
            case 2:
                IconCard.show((n0.d_2) this.content, (String) this.primary, (String) this.secondary, (ComposableLambda) this.action, composer2, flags);
                return Unit.INSTANCE;
            case 3:
                IconButtonRow.show((n0.d_2) this.secondary, (String) this.primary, (a0.q_2) this.content, (Function0) this.action, composer2, flags);
                return Unit.INSTANCE;
            default:
                // Default casts primary to PanelState, secondary and content to the Y6 types and
                // action to a0.q_2. A generic construction with any unlisted mode must store those
                // types.
                StatePanel.show((PanelState) this.primary, (Y6.e_2) this.secondary, (Y6.a_2) this.content, (a0.q_2) this.action, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}
