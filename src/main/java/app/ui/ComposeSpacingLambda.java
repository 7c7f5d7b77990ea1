package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSpacingLambda implements Function2 {

    public final float weight;
    public final a0.q_2 state;
    public final int flags;

    public ComposeSpacingLambda(float weight, a0.q_2 state, int flags) {
        this.weight = weight;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only cast, never used. The flags passed on always have bit 0
        // set, so 4 becomes 5.
        int i = O.d_2.W(this.flags | 1);
        KeyFilter.keyFilterBar(this.weight, this.state, composer, i);
        return Unit.INSTANCE;
    }
}
