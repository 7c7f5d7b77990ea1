package app.ui;

import app.entries.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchStateTask implements Function0 {

    public final O.a0_2 pending;
    public final B0.b_2 repository;
    public final Settings2 request;
    public final W3.c_2 scope;
    public final O.a0_2 visible;

    /**
     * mutableState is stored as pending and backgroundRemoval as visible.
     */
    public LaunchStateTask(B0.b_2 settingsStore, O.a0_2 mutableState, O.a0_2 backgroundRemoval, Settings2 entry, W3.c_2 coroutineScope) {
        this.request = entry;
        this.scope = coroutineScope;
        this.repository = settingsStore;
        this.pending = mutableState;
        this.visible = backgroundRemoval;
    }

    @Override // Function0
    public final Object invoke() {
        Settings2 request = this.request;
        boolean z = request.isDir;
        W3.c_2 coroutineScope = this.scope;
        B0.b_2 settingsStore = this.repository;
        // Directory entries start SaveHostJob. Anything else starts FetchResultJob, which also
        // receives the pending and visible states.
        if (z) {
            R3.y_2.r(coroutineScope, null, null, new SaveHostJob(settingsStore, request, null), 3);
        } else {
            R3.y_2.r(coroutineScope, null, null, new FetchResultJob(settingsStore, request, this.pending, this.visible, null), 3);
        }
        return Unit.INSTANCE;
    }
}
