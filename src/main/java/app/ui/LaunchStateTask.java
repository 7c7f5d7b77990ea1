package app.ui;

import androidx.compose.runtime.MutableState;
import editorcontrol.EditorActions;
import kotlinx.coroutines.CoroutineScope;

import app.editor.RemoteEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchStateTask implements Function0 {

    public final MutableState pending;
    public final EditorActions repository;
    public final RemoteEntry request;
    public final CoroutineScope scope;
    public final MutableState visible;

    /**
     * mutableState is stored as pending and backgroundRemoval as visible.
     */
    public LaunchStateTask(EditorActions settingsStore, MutableState mutableState, MutableState backgroundRemoval, RemoteEntry entry, CoroutineScope coroutineScope) {
        this.request = entry;
        this.scope = coroutineScope;
        this.repository = settingsStore;
        this.pending = mutableState;
        this.visible = backgroundRemoval;
    }

    @Override // Function0
    public final Object invoke() {
        RemoteEntry request = this.request;
        boolean z = request.isDir();
        CoroutineScope coroutineScope = this.scope;
        EditorActions settingsStore = this.repository;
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
