package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose behavior depends on index. Index 0 makes a guarded call. Every other index
 * clears state first and then always calls action.
 */
public final class FlagResetAction implements Function0 {
    private final int index;
    private final Function0 action;
    private final MutableState state;

    public FlagResetAction(Function0 action, MutableState state, int index) {
        this.index = index;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                // Index 0 calls action only while state holds false. A null or non-Boolean value
                // in state throws here.
                if (!((Boolean) state.getValue())) {
                    action.invoke();
                }
                break;

            case 1:
                // Unused read; it only makes sure FileEditor is initialized.
                // The flag is cleared before action runs, so action already sees false.
                state.setValue(false);
                action.invoke();
                break;

            default:
                state.setValue(false);
                action.invoke();
                break;
        }
        return unit;
    }
}
