package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The structural equality policy of mutableStateOf. */
object RuntimeToken {
    @JvmField val STRUCTURAL: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
