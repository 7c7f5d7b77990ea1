/*
 * Renders one lazy-list row, picked by index from items, as either an SSH key section or a
 * recent-project entry, depending on kind. The class is itself the four-argument function a lazy
 * list calls with the item scope, index, composer and change flags. invoke reinterprets the
 * composable body as that function type and forwards all four arguments. Content then casts items,
 * host and action to the types the kind requires and draws that row.
 */
package app.ui

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.VoiceAssistant
import app.projects.RecentProject
import app.projects.open
import keys.SshKeyStore
import app.ssh.SshKey
import sh.codetor.R

/**
 * kind decides how every argument is cast. 0 means SshKey items, a SshKeyStore host and a Context
 * action. Any other kind means RecentProject items, a VoiceAssistant and a () -> Unit. A mismatched
 * set throws ClassCastException while rendering.
 */
class ListRowRenderer(
    private val items: List<Any>,
    private val host: Any,
    private val action: Any,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    // The lowered form composableLambdaInstance calls; the row itself is the composable body below.
    private val body: @Composable (LazyItemScope, Int) -> Unit = { scope, index -> Content(scope, index) }
    /**
     * erasedRow casts body to the four-argument function type, so composer and changed reach the
     * composable body as received.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        erasedRow<(LazyItemScope, Int, Composer, Int) -> Unit>(body)(scope, index, composer, changed)

    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        when (kind) {
            // The key's name titles the section; the section content is called with the section's
            // own scope, the current composer and 0.
            0 -> TitledSection((items[index] as SshKey).name) {
                ScreenContentLambda(items[index] as SshKey, host as SshKeyStore, action as Context, 2)(this, currentComposer, 0)
            }
            else -> {
                val project = items[index] as RecentProject
                val handler = host as VoiceAssistant
                val onOpen = action as () -> Unit
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableItem {
                            // The assistant opens the project first; onOpen runs only after that
                            // call returns.
                            handler.open(project)
                            onOpen()
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column all width not taken by the trailing arrow
                    // icon.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            project.name,
                            color = ColorTokens.Foreground,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Trailing slashes are dropped so the last segment is not empty:
                        // "/home/u/app/" shows "~/app · 5 minutes ago". A path with no slash is
                        // shown whole after "~/".
                        val path = project.path.trimEnd('/')
                        Text(
                            "~/" + path.substringAfterLast('/', path) + " \u00b7 " + DateUtils.getRelativeTimeSpanString(project.lastOpened),
                            color = ColorTokens.ForegroundDim,
                            fontSize = 11.sp,
                            fontFamily = TerminalFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = stringResource(R.string.open), tint = ColorTokens.IconTint)
                }
            }
        }
    }
}

/**
 * The cast inside is unchecked because T is erased, so a wrong type fails only where the result is
 * used as T.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> erasedRow(value: Any): T = value as T
