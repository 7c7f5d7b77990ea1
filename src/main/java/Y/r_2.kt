package Y

/** Under the minified name: the runtime's SnapshotStateList. */
typealias r_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
