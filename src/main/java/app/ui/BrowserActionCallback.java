package app.ui;

import editorcontrol.EditorActions;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lowered.CoroutineBuilders;

/**
 * The file browser's toolbar buttons: kind 0 is Up, 1 Refresh and any other Close; each launches its job in scope.
 */
public final class BrowserActionCallback implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final EditorActions files;

    /**
     * Any kind other than 0 or 1 selects BrowserCloseJob.
     */
    public BrowserActionCallback(CoroutineScope scope, EditorActions files, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.files = files;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call builds a fresh task object and returns without waiting on it.
                CoroutineBuilders.launch(this.scope, null, null, new BrowserUpJob(this.files, null), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineBuilders.launch(this.scope, null, null, new BrowserRefreshJob(this.files, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineBuilders.launch(this.scope, null, null, new BrowserCloseJob(this.files, null), 3);
                return Unit.INSTANCE;
        }
    }
}
