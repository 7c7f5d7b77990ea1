package O

/** Under the minified name: the runtime's MutableIntState. */
typealias e0_2 = androidx.compose.runtime.MutableIntState
