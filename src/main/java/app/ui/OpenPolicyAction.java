package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenPolicyAction implements Function0 {
    public final int mo;
    public final Function1 op;

    public OpenPolicyAction(int i, Function1 callback) {
        this.mo = i;
        this.op = callback;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes "privacy" and any other value passes "terms". The callback's result is
        // discarded.
        switch (this.mo) {
            case 0:
                this.op.invoke("privacy");
                return Unit.INSTANCE;
            default:
                this.op.invoke("terms");
                return Unit.INSTANCE;
        }
    }
}
