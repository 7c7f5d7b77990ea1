package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Function1 that writes the value it gets into the state (9: the biometric prompt's error text). */
public final class FieldUpdater implements Function1 {

    public final MutableState state;
    public final int variant;

    public FieldUpdater(MutableState state, int variant) {
        this.state = state;
        this.variant = variant;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        this.state.setValue(obj);
        return Unit.INSTANCE;
    }
}
