/*
 * Renders one of several small composable pieces chosen by kind, casting the untyped payload to
 * the type that kind expects. Kind 0 runs a composable lambda under the highlight content color, 1
 * draws a tab icon, 2 an SSH key's name, 3 a snippet title, and any other kind lists the app
 * languages as rows. A payload that does not match its kind makes the cast throw during
 * composition.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ssh.Snippet
import app.ssh.SshKey
import app.setup2.AppLocale
import app.nsd.languageChoice
import sh.codetor.R

class OptionsPanel(
    val payload: Any,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val action = payload as @Composable () -> Unit
                CompositionLocalProvider(
                    LocalContentColor provides ColorTokens.highlight,
                    content = action,
                )
            }
            1 -> {
                val info = payload as AppTab
                Icon(info.icon, stringResource(info.labelId))
            }
            2 -> Text(text = (payload as SshKey).name)
            3 -> {
                val snippet = payload as Snippet
                // A blank name picks the new-snippet title; any other name picks the edit title.
                Text(text = stringResource(if (snippet.name.isBlank()) R.string.new_snippet else R.string.edit_snippet))
            }
            else -> {
                val context = payload as Context
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for ((tag, name) in AppLocale.LANGUAGES) {
                        val label = AppLocale.flagEmoji(tag) + "  " + name
                        // Only the row whose tag equals the currently resolved language is marked
                        // selected.
                        val selected = AppLocale.resolveLanguage() == tag
                        // The click handler is remembered per tag and context, so recomposition
                        // reuses the same callback instead of building a new one.
                        OptionRow(
                            null,
                            label,
                            null,
                            selected,
                            onClick = remember(tag, context) { languageChoice(tag, context) },
                        )
                    }
                }
            }
        }
    }
}
