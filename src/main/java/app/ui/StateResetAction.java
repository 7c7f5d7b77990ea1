package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int mo;
    public final MutableState op;

    public StateResetAction(MutableState mutableState, int i) {
        this.mo = i;
        this.op = mutableState;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 3, 6, 9 and 10 write false. Modes 1, 2, 5, 11 and any other value write true.
        // Modes 4 and 7 write null.
        switch (this.mo) {
            case 0:
                this.op.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.op.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.op.setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.op.setValue(false);
                return Unit.INSTANCE;
            case 4:
                MutableState errorState = this.op;
                errorState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.op.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.op.setValue(false);
                return Unit.INSTANCE;
            case 7:
                MutableState errorState2 = this.op;
                errorState2.setValue(null);
                return Unit.INSTANCE;
            case 8:
                // A new T6.g_2 with two empty strings is created on every call.
                this.op.setValue(new T6.g_2("", ""));
                return Unit.INSTANCE;
            case 9:
                this.op.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.op.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.op.setValue(true);
                return Unit.INSTANCE;
            default:
                this.op.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
