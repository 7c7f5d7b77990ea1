package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int mo;
    public final W3.c_2 op;
    public final B0.b_2 param;

    /**
     * Any i other than 0 or 1 selects FileLoadTask.
     */
    public LaunchAction(W3.c_2 scope, B0.b_2 target, int i) {
        this.mo = i;
        this.op = scope;
        this.param = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mo) {
            case 0:
                W3.c_2 scope = this.op;
                // Each call builds a fresh task object and returns without waiting on it.
                R3.y_2.r(scope, null, null, new LoadWorkspaceCoroutine(this.param, null), 3);
                return Unit.INSTANCE;
            case 1:
                W3.c_2 scope2 = this.op;
                R3.y_2.r(scope2, null, null, new HostRefreshJob(this.param, null), 3);
                return Unit.INSTANCE;
            default:
                W3.c_2 scope3 = this.op;
                R3.y_2.r(scope3, null, null, new FileLoadTask(this.param, null), 3);
                return Unit.INSTANCE;
        }
    }
}
