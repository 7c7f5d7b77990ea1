/*
 * Starts a status check. invoke first marks loading true, sets the message to the localized
 * checking text and sets finished to false. It then launches StatusChecker with the refresher and
 * all four states, so the job can write its results back into them.
 */
package app.ui;

import app.setup2.AppLocale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.R;
import lowered.CoroutineBuilders;

public final class LoadingAction implements Function0 {
    public final W3.c_2 scope;
    public final O.a0_2 loadingState;
    public final O.a0_2 messageState;
    public final O.a0_2 finishedState;
    public final h3.t_2 refresher;
    public final O.a0_2 statusState;
    public final O.a0_2 detailState;

    public LoadingAction(W3.c_2 scope, O.a0_2 loadingState, O.a0_2 messageState, O.a0_2 finishedState, h3.t_2 refresher, O.a0_2 statusState, O.a0_2 detailState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.messageState = messageState;
        this.finishedState = finishedState;
        this.refresher = refresher;
        this.statusState = statusState;
        this.detailState = detailState;
    }

    @Override
    public final Object invoke() {
        O.a0_2 mutableState = this.loadingState;
        Boolean loading = Boolean.TRUE;
        mutableState.setValue(loading);
        // The message comes from AppLocale.localizedString with a fixed id.
        this.messageState.setValue(AppLocale.localizedString(R.string.checking));
        // finished is reset to false on every invoke, so each run starts from the same flags
        // whatever an earlier run left behind.
        this.finishedState.setValue(false);
        // StatusChecker receives the same loading, message and finished states that were just
        // written, so it reads and updates the values set above.
        CoroutineBuilders.launch(this.scope, null, null, new StatusChecker(this.refresher, this.statusState, this.detailState, this.messageState, this.finishedState, this.loadingState, null), 3);
        return Unit.INSTANCE;
    }
}
