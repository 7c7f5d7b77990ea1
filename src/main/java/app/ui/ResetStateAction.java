/*
 * Resets two MutableStates: kind 0 sets the value state to null, any other kind sets it to an
 * empty string, and both then set the visibility state to false.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {

    public final int kind;
    public final MutableState valueState;
    public final MutableState visibleState;

    public ResetStateAction(MutableState valueState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            {
                // The value is cleared before visibility changes, and for kind 0 the value state
                // must accept null.
                this.valueState.setValue(null);
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
            {
                this.valueState.setValue("");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }

    }
}
