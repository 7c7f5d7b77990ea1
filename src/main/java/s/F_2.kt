package s

import androidx.compose.runtime.State

/** Under the minified name: the animated Float an InfiniteTransition's animateFloat returns. */
typealias F_2 = State<Float>

/** The animated value holder, read as `.d.value`. */
val F_2.d: State<Float> get() = this
