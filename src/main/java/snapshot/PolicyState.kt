package snapshot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** compose-runtime's mutation policies. */
object Policies {
    @JvmField
    val DEFAULT: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** A snapshot state holding [value] under [policy]. */
class PolicyState(policy: SnapshotMutationPolicy<Any?>, value: Any?) : MutableState<Any?> by mutableStateOf(value, policy)
