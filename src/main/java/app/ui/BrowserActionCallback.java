package app.ui;

import editorcontrol.EditorActions;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int mo;
    public final CoroutineScope op;
    public final EditorActions param;

    /**
     * Any i other than 0 or 1 selects FileLoadTask.
     */
    public LaunchAction(CoroutineScope scope, EditorActions target, int i) {
        this.mo = i;
        this.op = scope;
        this.param = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mo) {
            case 0:
                CoroutineScope scope = this.op;
                // Each call builds a fresh task object and returns without waiting on it.
                R3.y_2.r(scope, null, null, new LoadWorkspaceCoroutine(this.param, null), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineScope scope2 = this.op;
                R3.y_2.r(scope2, null, null, new HostRefreshJob(this.param, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineScope scope3 = this.op;
                R3.y_2.r(scope3, null, null, new FileLoadTask(this.param, null), 3);
                return Unit.INSTANCE;
        }
    }
}
