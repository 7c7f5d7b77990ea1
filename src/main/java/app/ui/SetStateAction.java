package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int mo;
    public final String param;
    public final O.a0_2 op;

    public SetStateAction(String str, O.a0_2 mutableState, int i) {
        this.mo = i;
        this.param = str;
        this.op = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mo) {
            case 0:
                this.op.setValue(this.param);
                return Unit.INSTANCE;
            default:
                this.op.setValue(this.param);
                return Unit.INSTANCE;
        }
    }
}
