/*
 * Sets the state to a start value and launches a job in scope. Mode 1 writes true and starts
 * ConnectivityCheck. Mode 0 and every other mode write the string "wait" and start PaymentPoller.
 * The launched job receives the same state, context and app.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lowered.CoroutineBuilders;
import sh.codetor.App;

public final class StatusAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState state;
    public final App app;
    public final Context context;

    /**
     * Any mode other than 0 or 1 selects PaymentPoller.
     */
    public StatusAction(CoroutineScope scope, MutableState state, App app, Context context, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.state = state;
        this.app = app;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue("wait");
                CoroutineBuilders.launch(this.scope, null, null, new PaymentPoller(this.state, this.context, this.app, null), 3);
                return Unit.INSTANCE;
            case 1:
                // This branch writes a Boolean where the other branches write a String, so any
                // reader of this state must accept both types.
                this.state.setValue(true);
                CoroutineBuilders.launch(this.scope, null, null, new ConnectivityCheck(this.state, this.context, this.app, null), 3);
                return Unit.INSTANCE;
            default:
                this.state.setValue("wait");
                CoroutineBuilders.launch(this.scope, null, null, new PaymentPoller(this.state, this.context, this.app, null), 3);
                return Unit.INSTANCE;
        }
    }
}
