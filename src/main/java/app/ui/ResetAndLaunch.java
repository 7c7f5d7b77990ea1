/*
 * Action that clears a state holder and then launches a coroutine in the held scope that acts on a
 * Settings2 entry through the stored B0.b_2: variant 0 launches EnableSiteCoroutine, any other
 * variant DisableSiteCoroutine.
 */
package app.ui;

import app.entries.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lowered.CoroutineBuilders;

public final class ResetAndLaunch implements Function0 {

    public final int variant;
    public final B0.b_2 repository;
    public final Settings2 request;
    public final W3.c_2 scope;
    public final O.a0_2 state;

    /**
     * Parameters are stored under other names: coroutineScope as scope, mutableState as state,
     * settingsStore as repository, entry as request.
     */
    public ResetAndLaunch(W3.c_2 coroutineScope, O.a0_2 mutableState, B0.b_2 settingsStore, Settings2 entry, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.repository = settingsStore;
        this.request = entry;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is cleared synchronously before the coroutine is launched, so it is
                // already null when invoke returns.
                this.state.setValue(null);
                CoroutineBuilders.launch(this.scope, null, null, new EnableSiteCoroutine(this.repository, this.request, null), 3);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                CoroutineBuilders.launch(this.scope, null, null, new DisableSiteCoroutine(this.repository, this.request, null), 3);
                return Unit.INSTANCE;
        }
    }
}
