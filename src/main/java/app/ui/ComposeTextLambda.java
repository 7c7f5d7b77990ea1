package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 renders keyFilterRow, kind 1 SimpleText, and any other kind keyFilterList. Each gets the
 * same text and the flags with bit 0 set.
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
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
            {
                int i = O.d_2.W(this.flags | 1);
                KeyFilter.keyFilterRow(this.text, composer, i);
                return Unit.INSTANCE;
            }
            case 1:
            {
                int i = O.d_2.W(this.flags | 1);
                TerminalComposablesKt.SimpleText(this.text, composer, i);
                return Unit.INSTANCE;
            }
            default:
            {
                int i = O.d_2.W(this.flags | 1);
                KeyFilter.keyFilterList(this.text, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
