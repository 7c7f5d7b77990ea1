package app.ui

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.bridge.SetupState
import androidx.compose.ui.res.stringResource
import sh.codetor.R

class ButtonContent(
    private val valueState: MutableState<*>,
    private val enabledState: MutableState<Boolean>,
    private val kind: Int
) : @Composable (RowScope) -> Unit {
    constructor(setupState: SetupState?, kind: Int) : this(mutableStateOf(setupState), mutableStateOf(false), kind)

    /**
     * Kind 0 renders a button label. Every other kind renders valueState as a prompt line.
     */
    @Composable
    override fun invoke(p0: RowScope) {
        when (kind) {
            0 -> {
                run {
                    // isUnlocked is checked first, so once it holds, enabledState no longer
                    // changes the label.
                    val labelId = if (KeyUtil.isUnlocked(valueState)) R.string.no_ads_button else if (enabledState.value) R.string.ads_enabled else R.string.ads_button
                    Text(text = stringResource(labelId))
                }
            }

            3 -> Text(text = stringResource(if (valueState.value == SetupState.FAILED) R.string.retry else R.string.install))

            else -> {
                run {
                    // valueState must hold a String here, or the cast throws.
                    PromptLine(
                        valueState.value as String,
                        color = if (enabledState.value) ThemeColors.Accent else ThemeColors.Muted,
                        showCursor = false,
                    )
                }
            }
        }
    }
}
