package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.codetor.R

/**
 * generating picks the generate text when true and the import text when false. The warning line shows
 * only while warningState is true and updates when it flips.
 */
class KeyDialogContent(
    val generating: Boolean,
    val warningState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(if (generating) R.string.key_dialog_generate else R.string.key_dialog_import)
            )
            if (warningState.value) {
                Text(
                    text = stringResource(R.string.key_dialog_warning),
                    color = ColorTokens.Warning
                )
            }
        }
    }
}
