package compose.runtime;

/** Adapter under the invented name: marks the default (structural equality) policy for ComposeUpdater.set. */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
    public static final androidx.compose.runtime.SnapshotMutationPolicy<Object> POLICY = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
}
