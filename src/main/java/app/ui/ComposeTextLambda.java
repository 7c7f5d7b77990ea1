package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 renders keyFilterRow, kind 1 SimpleText, and any other kind keyFilterList. Each gets the
 * same text and the flags with bit 0 set.
 * keyFilterRow and keyFilterList are screens the app lacks: kinds other than 1 draw nothing.
 */
public final class ComposeTextLambda implements Function2 {

    public final int kind;
    public final String text;
    public final int flags;

    public ComposeTextLambda(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
            {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            }
            case 1:
            {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TerminalComposablesKt.SimpleText(this.text, composer, i);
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
