package compose.runtime

typealias ScrollState = androidx.compose.foundation.ScrollState

val androidx.compose.foundation.ScrollState.Companion.saver get() = androidx.compose.foundation.ScrollState.Saver
