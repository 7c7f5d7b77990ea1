/*
 * Writes a fixed value chosen by mode into one state on invoke. Modes 0, 3, 6, 9 and 10 write
 * false, modes 1, 2, 5 and 11 write true, modes 4 and 7 write null, and mode 8 writes a pair of
 * empty strings.
 */
package app.ui;

import kotlin.Pair;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int mode;
    public final MutableState state;

    public StateResetAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Example: new StateResetAction(s, 0).invoke() leaves s holding false, and calling
                // it again writes false again.
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                // A new pair of two empty strings is created on every call.
                this.state.setValue(new Pair<>("", ""));
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(true);
                return Unit.INSTANCE;
            // Default covers every other int, so a negative mode or one above 11 writes true
            // rather than failing.
            default:
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
