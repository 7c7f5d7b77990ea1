/*
 * Redraws ExtraKeysToolbar.showClaudeHint for one TermTab when Compose restarts this block. It
 * uses the composer from the first argument and the stored flags with bit 0 set.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.terminal.TermTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIconLambda implements Function2 {

    public final int kind;
    public final TermTab source;
    public final int flags;

    public ComposeIconLambda(TermTab source, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed but ignored; for example, flags 2 become 3 here.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExtraKeysToolbar.showClaudeHint(this.source, composer, i);
        return Unit.INSTANCE;
    }
}
