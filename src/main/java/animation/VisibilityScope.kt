package animation

typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
