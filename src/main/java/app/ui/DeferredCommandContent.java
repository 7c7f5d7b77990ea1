package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind selects which composable is forwarded to. The casts below depend on the matching field
 * types: kind 0 needs an a0.q_2 and a ComposableLambda, other kinds need an Function0 and a String. Any other
 * types throw ClassCastException.
 * Kind 0 draws a TitledSection; topBar is a screen the app lacks, so other kinds draw nothing.
 */
public final class DeferredCommandContent implements Function2 {
    public final int kind;
    public final Object second;
    public final int modifierFlags;
    public final Object first;
    public final String label;
    public final int flags;

    public DeferredCommandContent(String label, Object first, Object second, int flags, int modifierFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                String label = this.label;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                kotlin.jvm.functions.Function3 lambda = (kotlin.jvm.functions.Function3) this.second;
                // The low bit of flags is always set before updateChangedFlags. For example, flags 6 becomes
                // 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int bitmask = this.modifierFlags;
                TerminalComposablesKt.TitledSection(label, modifier, lambda, composer, updatedFlags, bitmask);
                return Unit.INSTANCE;

            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObj;
                Function0 icon = (Function0) this.first;
                String title = (String) this.second;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int bitmask2 = this.modifierFlags;
                return Unit.INSTANCE;
        }
    }
}
