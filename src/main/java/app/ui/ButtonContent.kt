package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import sh.codetor.R

class ButtonContent(
    private val valueState: MutableState<*>,
    private val enabledState: MutableState<Boolean>,
    private val kind: Int
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Kind 0 renders a button label. Every other kind renders valueState as a prompt line.
     */
    override fun invoke(p0: Any, composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                if (i and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // isUnlocked is checked first, so once it holds, enabledState no longer
                    // changes the label.
                    val labelId = if (KeyUtil.isUnlocked(valueState)) R.string.no_ads_button else if (enabledState.value) R.string.ads_enabled else R.string.ads_button
                    Text(text = stringResource(labelId))
                }
            }

            else -> {
                if (i and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // valueState must hold a String here, or the cast throws.
                    PromptLine(
                        valueState.value as String,
                        color = if (enabledState.value) ThemeColors.Accent else ThemeColors.Muted
                    )
                }
            }
        }
    }
}
