/*
 * Composable column content with two fetch source rows, GitHub then Cloudflare, each drawn by
 * contentSection with a localized label, its enabled flag and a TerminalCommandAction over the
 * same content callback, with kind 3 or 4. Both actions are remembered keyed on content.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import sh.codetor.R

class SourcesSection(
    private val githubEnabled: Boolean,
    private val content: (Any?, Any?) -> Any?,
    private val cloudflareEnabled: Boolean
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val mirrorLabel = stringResource(R.string.fetch_mirror)
        val onGithub = remember(content) { TerminalCommandAction(content, 3) }
        contentSection("GitHub", mirrorLabel, githubEnabled, onGithub)
        val cloudflareLabel = stringResource(R.string.fetch_cloudflare)
        val onCloudflare = remember(content) { TerminalCommandAction(content, 4) }
        contentSection("Cloudflare", cloudflareLabel, cloudflareEnabled, onCloudflare)
        // The title section is emitted after both source rows.
        TitledSection(stringResource(R.string.fetch_sources))
    }
}
