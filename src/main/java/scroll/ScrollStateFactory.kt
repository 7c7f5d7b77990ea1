package scroll

import androidx.compose.foundation.ScrollState

/** The initial-value lambda of rememberScrollState. */
class ScrollStateFactory(private val initial: Int) : () -> ScrollState {
    override fun invoke() = ScrollState(initial)
}
