package compose.runtime;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** Adapter under the invented name: mutableStateOf(value, structuralEqualityPolicy()). */
public final class ComposeUpdater {
    public static MutableState set(Object value, EmptyMarker policy) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
