/*
 * A restart lambda that the composer invokes to recompose showFilledButton, replaying the
 * arguments captured from the previous call.
 */
package lazy

import androidx.compose.runtime.Composer
import app.ui.SettingsUiUtils
import runtime.Runtime.updateChangedFlags

/** Restarts SettingsUiUtils.showFilledButton (the LazyColumn) with its resolved arguments. */
class LazyListRecompose(
    private val modifier: androidx.compose.ui.Modifier?, private val state: androidx.compose.foundation.lazy.LazyListState?,
    private val contentPadding: androidx.compose.foundation.layout.PaddingValues?, private val reverseLayout: Boolean,
    private val verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
    private val horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
    private val flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?, private val userScrollEnabled: Boolean,
    private val content: (Any?) -> Any?, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * changed or 1 sets the force bit before updateChangedFlags, so the restarted call does not
     * skip. defaults is passed unchanged, so parameters that were defaulted stay defaulted. The
     * composer's own Int is ignored.
     */
    override fun invoke(composer: Composer, unused: Int) = SettingsUiUtils.showFilledButton(modifier, state, contentPadding, reverseLayout,
        verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, updateChangedFlags(changed or 1), defaults)
}
