package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

/**
 * Function0 whose variants both run the same call chain on the stored context and return Unit.
 */
public final class CacheFlushAction implements Function0 {

    public final int variant;
    public final w1.q_2 context;

    public CacheFlushAction(w1.q_2 sc, int i) {
        this.variant = i;
        this.context = sc;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        w1.q_2 context = this.context;
        // Both branches are identical, so any variant number gives the same behavior.
        switch (this.variant) {
            case 0:
                int flags = App.INITIAL_FLAGS;
                q0.c_2.A(context).j().e();
                return unit;
            default:
                int flags2 = App.INITIAL_FLAGS;
                q0.c_2.A(context).j().e();
                return unit;
        }
    }
}
