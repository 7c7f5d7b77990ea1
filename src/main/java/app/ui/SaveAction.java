/*
 * Click handler with three constructors, each fixing the mode and the types held in the untyped
 * target, handler and source fields. invoke casts them back by mode and launches one task in
 * scope. Mode 0 sets state true and starts CheckAndSetTask, mode 1 sets state to null and starts
 * PageLoadCoroutine, and mode 2 sets state false and starts ShowToastTask. The casts in invoke
 * match only the types stored by the constructor that set that mode.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lowered.CoroutineBuilders;
import sh.codetor.App;

public final class SaveAction implements Function0 {
    public final int mode;
    public final W3.c_2 scope;
    public final O.a0_2 state;
    public final Object target;
    public final Object handler;
    public final Object source;

    /**
     * Mode 1: target, handler and source hold the objects later passed to PageLoadCoroutine, in
     * that order.
     */
    public SaveAction(B0.b_2 target, O.a0_2 state, O.a0_2 source, U6.o_2 handler, W3.c_2 scope) {
        this.mode = 1;
        this.scope = scope;
        this.state = state;
        this.target = target;
        this.handler = handler;
        this.source = source;
    }

    /**
     * Mode 0: handler is the Function2 and target the state that CheckAndSetTask receives. Source
     * is read when invoke runs.
     */
    public SaveAction(W3.c_2 scope, O.a0_2 state, O.a0_2 source, Function2 handler, O.a0_2 target) {
        this.mode = 0;
        this.scope = scope;
        this.state = state;
        this.source = source;
        this.handler = handler;
        this.target = target;
    }

    /**
     * Mode 2: source is the App, target a String and handler the int state, matching
     * ShowToastTask's argument order.
     */
    public SaveAction(W3.c_2 scope, O.a0_2 state, App source, String target, MutableIntState handler) {
        this.mode = 2;
        this.scope = scope;
        this.state = state;
        this.source = source;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        W3.c_2 scope = this.scope;
        O.a0_2 state = this.state;
        Object handler = this.handler;
        Object target = this.target;
        Object source = this.source;
        switch (this.mode) {
            case 0:
                // touches FileEditor so its statics are initialized
                H0.K_2 style = FileEditor.style;
                state.setValue(Boolean.TRUE);
                // The text is read once here and passed as a String, so later edits to source do
                // not reach the running task.
                String value = (String) ((O.a0_2) source).getValue();
                CoroutineBuilders.launch(scope, null, null, new CheckAndSetTask((Function2) handler, value, (O.a0_2) target, state, null), 3);
                break;
            case 1:
                state.setValue(null);
                CoroutineBuilders.launch(scope, null, null, new PageLoadCoroutine((B0.b_2) target, (U6.o_2) handler, (O.a0_2) source, null), 3);
                break;
            default:
                state.setValue(Boolean.FALSE);
                CoroutineBuilders.launch(scope, null, null, new ShowToastTask((App) source, (String) target, (MutableIntState) handler, null), 3);
                return unit;
        }
        return unit;
    }
}
