package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int mo;
    public final String param;
    public final MutableState op;

    public SetStateAction(String str, MutableState mutableState, int i) {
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
