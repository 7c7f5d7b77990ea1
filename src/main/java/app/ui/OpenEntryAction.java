package app.ui;

import androidx.compose.runtime.MutableState;
import editorcontrol.EditorActions;
import kotlinx.coroutines.CoroutineScope;

import app.editor.RemoteEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lowered.CoroutineBuilders;

/** Opens a file manager entry: a folder is listed, a file is fetched into the binary or opened state. */
public final class OpenEntryAction implements Function0 {

    public final MutableState binary;
    public final EditorActions files;
    public final RemoteEntry entry;
    public final CoroutineScope scope;
    public final MutableState opened;

    public OpenEntryAction(EditorActions files, MutableState binary, MutableState opened, RemoteEntry entry, CoroutineScope coroutineScope) {
        this.entry = entry;
        this.scope = coroutineScope;
        this.files = files;
        this.binary = binary;
        this.opened = opened;
    }

    @Override // Function0
    public final Object invoke() {
        RemoteEntry entry = this.entry;
        boolean isDir = entry.isDir();
        CoroutineScope coroutineScope = this.scope;
        EditorActions files = this.files;
        // Directory entries start SaveHostJob. Anything else starts FetchResultJob, which also
        // receives the binary and opened states.
        if (isDir) {
            CoroutineBuilders.launch(coroutineScope, null, null, new SaveHostJob(files, entry, null), 3);
        } else {
            CoroutineBuilders.launch(coroutineScope, null, null, new FetchResultJob(files, entry, this.binary, this.opened, null), 3);
        }
        return Unit.INSTANCE;
    }
}
