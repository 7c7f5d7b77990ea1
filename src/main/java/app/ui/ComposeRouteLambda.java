package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dispatches to one of four composable calls chosen by kind; kinds other than 0, 1 and 2 all fall
 * through to ParcelWriter.writeAll.
 */
public final class ComposeRouteLambda implements Function2 {

    public final int kind;
    public final a0.q_2 state;
    public final int flags;

    public ComposeRouteLambda(a0.q_2 state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        switch(kind) {
            case 0:
            {
                // Bit 0 is always set before O.d_2.W, so flags 6 becomes 7 and flags 7 stays 7.
                int i = O.d_2.W(this.flags | 1);
                KeyFilter.keyFilter(state, composer, i);
                return Unit.INSTANCE;
            }
            case 1:
            {
                int i = O.d_2.W(this.flags | 1);
                ParcelWriter.write(state, composer, i);
                return Unit.INSTANCE;
            }
            case 2:
            {
                int i = O.d_2.W(this.flags | 1);
                TerminalComposablesKt.LoadingIndicator(state, composer, i);
                return Unit.INSTANCE;
            }
            default:
            {
                int i = O.d_2.W(this.flags | 1);
                ParcelWriter.writeAll(state, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
