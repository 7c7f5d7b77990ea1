/*
 * Composable column content that shows a bold patching status line, a full-width linear progress
 * bar and a percentage text, all drawn from one progress fraction.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sh.codetor.R

class ProgressWindow(
    private val progress: Float
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        StatusLine(stringResource(R.string.status_patching), bold = true)

        // Keyed on progress, so a new provider lambda is made only when the fraction changes.
        val progressProvider = remember(progress) { { progress } }

        val fullWidth = Modifier.fillMaxWidth(1.0f)

        LinearProgressIndicator(
            progress = progressProvider,
            modifier = fullWidth,
            color = ThemeColors.Accent,
            trackColor = ThemeColors.Track
        )
        // Truncates rather than rounds: 0.456 gives "45%".
        PromptLine(
            "${(progress * 100).toInt()}%",
            color = ThemeColors.Accent,
            showCursor = false,
        )
    }
}
