/*
 * Renders the body of one site row inside a column: a muted origin line, an optional hostname
 * caption and text, then a row of action buttons. The origin line is picked by checks in order:
 * git repository first, then runnable folder, then plain local port. Which buttons appear depends
 * on the hostname, clickable, the link state, isLocalSite and whether a git repository is set.
 * Each click handler is built inside remember, keyed on the values it captures, so recompositions
 * reuse the same handler until one of those keys changes. The class keeps no state of its own; the
 * MutableState holders are only passed through to ShareAction.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.site.ConnectionState
import app.site.Site
import app.site.SiteLink
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope
import sh.codetor.R

/**
 * Conteúdo (descrição + ações) de uma linha de site: o destino do encaminhamento, o hostname,
 * o texto, e as ações — compartilhar ou parar, sincronizar, shell, abrir, clonar e fechar.
 */
internal class ProxyItemContent(
    private val site: Site, private val tunnelManager: TunnelManager, private val text: String,
    private val clickable: Boolean, private val link: SiteLink?, private val scope: CoroutineScope,
    private val isLocalSite: Boolean, private val ctx: Context, private val origin: String,
    private val openTerminal: MutableState<*>, private val editing: MutableState<*>, private val error: MutableState<*>,
    private val listState: MutableIntState,
) {
    @Composable
    fun ColumnScope.Content() {
                // Linha 1 — origem (repositório, pasta ou porta local) → porta
                if (site.hasGitRepo()) {
                    // For git and runnable sites the port shown comes from the tunnel manager;
                    // site.port is used only in the last branch.
                    val port = tunnelManager.portFor(site)
                    val host = site.gitUrl.removePrefix("https://") +
                        (if (site.gitBranch.isBlank()) "" else "@" + site.gitBranch)
                    StyledText("⎇ $host  → :$port", color = ColorTokens.muted)
                }
                else if (site.isRunnable()) {
                    val port = tunnelManager.portFor(site)
                    StyledText("📁 ${site.folder}  → :$port", color = ColorTokens.muted)
                }
                else {
                    StyledText("→ 127.0.0.1:${site.port}", color = ColorTokens.muted)
                }

                if (site.hostname.isBlank().not()) {
                    CaptionText("🌐 ${site.hostname}")
                }

                // Linha 2 — texto
                if (text.isBlank().not()) {
                    // The text is drawn in the accent colour when clickable and muted otherwise,
                    // and it is skipped when blank.
                    StyledText(text, color = if (clickable) ColorTokens.accent else ColorTokens.muted)
                }
                // Linha 3 — ações
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A blank hostname gives the share or unshare toggle; a non-blank hostname
                    // gives only the sync button, and only for local sites.
                    if (site.hostname.isBlank()) {
                        // A null link counts as not STARTING because of the safe call, so share
                        // shows whenever the row is not clickable; a clickable or starting row
                        // shows unshare.
                        if (!clickable && link?.kind != ConnectionState.STARTING) {
                            LabeledButton(Icons.Filled.Link, stringResource(R.string.action_share),
                                onClick = remember(scope, tunnelManager, site) { KLaunchCoroutineAction(scope, tunnelManager, site, 0) })
                        }
                        else {
                            LabeledButton(Icons.Filled.LinkOff, stringResource(R.string.action_unshare), color = ColorTokens.danger,
                                onClick = remember(tunnelManager, site) { ProcessStopAction(tunnelManager, site, 0) })
                        }
                    }
                    else {
                        if (isLocalSite) {
                            LabeledButton(Icons.Filled.Sync, stringResource(R.string.new_action_share_sync), onClick = remember(scope, tunnelManager) { ShareAction(tunnelManager, scope, openTerminal, editing, error, listState) })
                        }
                    }

                    // Shell and open page appear only when clickable, and both receive the row
                    // text as their target.
                    if (clickable) {
                        LabeledButton(Icons.Filled.Terminal, stringResource(R.string.action_shell),
                            onClick = remember(ctx, text, origin) { SessionCommand(ctx, text, origin, 1) })
                        LabeledButton(Icons.AutoMirrored.Filled.OpenInNew, stringResource(R.string.action_open_page),
                            onClick = remember(ctx, text) { OpenUrlAction(1, ctx, text) as () -> Unit })
                    }

                    // Clone builds the same action type as share, told apart only by the last
                    // argument being 1 instead of 0.
                    if (site.hasGitRepo()) {
                        LabeledButton(Icons.Filled.CloudDownload, stringResource(R.string.action_clone),
                            onClick = remember(scope, tunnelManager, site) { KLaunchCoroutineAction(scope, tunnelManager, site, 1) }) }

                    // Close is always shown and uses the same stop action type as unshare, with 1
                    // instead of 0 as the last argument.
                    LabeledButton(IconSource.server(), stringResource(R.string.action_close), color = ColorTokens.danger,
                        onClick = remember(tunnelManager, site) { ProcessStopAction(tunnelManager, site, 1) })
                }
    }
}
