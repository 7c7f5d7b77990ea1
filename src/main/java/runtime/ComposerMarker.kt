package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The structural equality policy of mutableStateOf. */
object ComposerMarker {
    @JvmField val STRUCTURAL_POLICY: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
