/*
 * Supplies the text for three dialog buttons, picked by kind: 0 shows the cancel label in the
 * muted color, 1 the confirm-running label and any other kind the backend confirm label, both in
 * the accent color.
 */
package app.ui.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ColorTokens
import sh.codetor.R

class TextButtonContent(private val kind: Int) {

    companion object {
        val firstLabel = TextButtonContent(0)
        val secondLabel = TextButtonContent(1)
        val thirdLabel = TextButtonContent(2)
    }

    @Composable
    fun renderButton(scope: RowScope) {
        when (kind) {
            0 -> Text(stringResource(R.string.cancel), color = ColorTokens.muted)
            1 -> Text(stringResource(R.string.confirmRunning), color = ColorTokens.accent)
            else -> Text(stringResource(R.string.backendConfirmButton), color = ColorTokens.accent)
        }
    }
}
