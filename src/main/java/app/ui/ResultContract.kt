/*
 * Declares an abstract activity-result contract whose input and output are both untyped. Its
 * companion's lazyColumn passes all twelve arguments, in the same order and unchanged, to
 * LazyColumn in the lowered package, including the composer, $changed and $default.
 */
package app.ui

import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lowered.LazyColumn

/** An activity-result contract as the lowered launcher takes it; its companion keeps the LazyColumn the sites list calls through it. */
abstract class ResultContract : ActivityResultContract<Any?, Any?>() {
    /**
     * The companion keeps no state; its one member only forwards its arguments.
     */
    companion object {
        /**
         * JvmStatic puts lazyColumn on ResultContract itself, so Java callers need no Companion
         * reference.
         */
        @JvmStatic
        fun lazyColumn(
            modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
            verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
            userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
        ) = LazyColumn.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
            flingBehavior, userScrollEnabled, content, composer, changed, defaults)
    }
}
