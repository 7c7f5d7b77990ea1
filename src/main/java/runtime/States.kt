package runtime

/** runtime state types under the names the lowered code uses. */
typealias State = androidx.compose.runtime.State<Any?>
typealias SnapshotMutableState = androidx.compose.runtime.MutableState<Any?>
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias IntValue = androidx.compose.runtime.MutableIntState
