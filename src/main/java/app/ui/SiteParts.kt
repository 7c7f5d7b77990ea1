package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.site.Site
import app.site.SiteLink
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R
import java.util.UUID

private operator fun <T> List<T>.component6() = this[5]
private operator fun <T> List<T>.component7() = this[6]
private operator fun <T> List<T>.component8() = this[7]
private operator fun <T> List<T>.component9() = this[8]

// The integrations rows and the sites screen's list, form and handlers, as ComposeParcelSupport builds them.
// Composable parts are composable lambdas invoked with the caller's composer.

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/** The integrations section's rows: GitHub CLI and the Cloudflare tunnel, each logged in through a terminal. */
class IntegrationsContent(private val github: Boolean, private val openTerminal: Function2<*, *, *>, private val tunnel: Boolean) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val open = erased<(Any?, Any?) -> Any?>(openTerminal)
        val ghTitle = resources.Res.string(R.string.tool_github, composer)
        val tunnelTitle = resources.Res.string(R.string.tool_cloudflare, composer)
        ComposeParcelSupport.setupItem(0, { open(ghTitle, "gh auth login") }, composer, ghTitle,
            resources.Res.string(R.string.fetch_mirror, composer), github)
        ComposeParcelSupport.setupItem(0, { open(tunnelTitle, "cloudflared tunnel login") }, composer, tunnelTitle,
            resources.Res.string(R.string.fetch_cloudflare, composer), tunnel)
    }
}

/** The add-site dialog's confirm button: builds the site from the form and hands it on when the form is valid. */
class AddSiteConfirm(
    private val onConfirm: Function1<*, *>, private val isFolder: Boolean, private val tunnelReady: Boolean, private val valid: Boolean,
    private val name: MutableState<Any?>, private val type: MutableState<Any?>, private val folder: MutableState<Any?>,
    private val url: MutableState<Any?>, private val port: MutableState<Any?>, private val start: MutableState<Any?>,
    private val host: MutableState<Any?>, private val branch: MutableState<Any?>, private val install: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Any?, Composer, Int) -> Unit>(ConfirmButton)(valid, { erased<(Any?) -> Any?>(onConfirm)(site()) }, composer, 0)

    private fun site(): Site {
        val git = type.value == "git"
        val command = listOf(install.value as String, start.value as String).filter { it.isNotBlank() }.joinToString(" && ")
        return Site(UUID.randomUUID().toString().replace("-", ""), (name.value as String).trim(),
            if (isFolder) 0 else (port.value as String).toIntOrNull() ?: 0, if (isFolder) folder.value as String else "",
            if (tunnelReady) (host.value as String).trim() else "", if (git) (url.value as String).trim() else "",
            if (git) (branch.value as String).trim() else "", "", "", if (isFolder) "" else command)
    }
}

private val ConfirmButton: @Composable (Boolean, () -> Unit) -> Unit = { enabled, onClick ->
    TextButton(onClick, enabled = enabled) { Text(stringResource(R.string.add_action)) }
}

@Composable
private fun field(state: MutableState<Any?>, label: Int, number: Boolean) = OutlinedTextField(state.value as String, { state.value = it },
    label = { Text(stringResource(label)) }, singleLine = true, modifier = Modifier.fillMaxWidth(),
    keyboardOptions = KeyboardOptions(keyboardType = if (number) KeyboardType.Number else KeyboardType.Text))

private val SiteForm: @Composable (Boolean, List<MutableState<Any?>>) -> Unit =
    { tunnelReady, states ->
        val (name, type, folder, url, branch, install, start, port, host) = states
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            field(name, R.string.site_name_label, false)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("port" to R.string.site_type_port, "folder" to R.string.site_type_folder, "git" to R.string.site_type_git).forEach { (key, label) ->
                    FilterChip(type.value == key, { type.value = key }, { Text(stringResource(label)) })
                }
            }
            when (type.value) {
                "folder" -> field(folder, R.string.site_folder_label, false)
                "git" -> {
                    field(url, R.string.site_repo_label, false)
                    field(branch, R.string.site_branch_label, false)
                    field(install, R.string.site_install_label, false)
                    field(start, R.string.site_start_label, false)
                    if ((start.value as String).isNotBlank()) field(port, R.string.site_port_label, true)
                }
                else -> {
                    field(start, R.string.site_start_label, false)
                    field(port, R.string.site_port_label, true)
                }
            }
            if (tunnelReady) {
                field(host, R.string.site_hostname_label, false)
                Text(stringResource(R.string.site_hostname_info), fontSize = 12.sp)
            } else {
                Text(stringResource(R.string.site_hostname_login), fontSize = 12.sp)
            }
        }
    }

/** The add-site dialog's form. */
class AddSiteForm(
    private val tunnelReady: Boolean, private val name: MutableState<Any?>, private val type: MutableState<Any?>,
    private val folder: MutableState<Any?>, private val url: MutableState<Any?>, private val branch: MutableState<Any?>,
    private val install: MutableState<Any?>, private val start: MutableState<Any?>, private val port: MutableState<Any?>,
    private val host: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Any?, Composer, Int) -> Unit>(SiteForm)(
            tunnelReady, listOf(name, type, folder, url, branch, install, start, port, host), composer, 0)
}

/** Saves a new site and publishes it (serve, then share through the tunnel), reporting the outcome in the status line. */
class AddSiteHandler(
    private val app: App, private val tunnelReady: Boolean, private val scope: CoroutineScope, private val showAdd: MutableState<Any?>,
    private val tunnels: TunnelManager, private val working: MutableState<Any?>, private val firstLoad: MutableState<Any?>,
    private val status: MutableState<Any?>, private val counter: MutableIntState,
) : (Any?) -> Unit {
    override fun invoke(site: Any?) {
        site as Site
        app.sites.upsert(site)
        showAdd.value = false
        working.value = true
        scope.launch {
            status.value = runCatching { tunnels.handleCommand("update", listOf(site.id)) }.getOrElse { it.message.orEmpty() }
            working.value = false
            counter.intValue++
        }
    }
}

private val SiteCard: @Composable (Site, SiteLink?, Boolean, () -> Unit, () -> Unit, () -> Unit) -> Unit =
    { site, link, working, onTerminal, onShare, onRemove ->
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(site.name, fontSize = 16.sp)
                Text(link?.text ?: stringResource(R.string.site_state_disconnected), fontSize = 12.sp, color = Color(Palette.textSecondary.toULong()))
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton(onTerminal) { Text(stringResource(R.string.open_terminal)) }
                    TextButton(onShare, enabled = !working) { Text(stringResource(R.string.site_share)) }
                    TextButton(onRemove, enabled = !working) { Text(stringResource(R.string.remove)) }
                }
            }
        }
    }

private val StatusLine: @Composable (String, Boolean) -> Unit = { text, empty ->
    if (text.isNotBlank()) Text(text, fontSize = 13.sp)
    else if (empty) Text(stringResource(R.string.sites_empty), fontSize = 13.sp, color = Color(Palette.textSecondary.toULong()))
}

private val FirstLoad: @Composable (MutableState<Any?>, TunnelManager) -> Unit = { firstLoad, tunnels ->
    LaunchedEffect(Unit) {
        if (firstLoad.value == true) {
            tunnels.checkStatus()
            firstLoad.value = false
        }
    }
}

/** The sites list: the status line, then a card per site with its share state and its terminal, share and remove actions. */
class SitesListContent(
    private val openTerminal: Function2<*, *, *>, private val status: MutableState<Any?>, private val firstLoad: MutableState<Any?>,
    private val working: MutableState<Any?>, private val sites: State<*>, private val tunnels: State<*>, private val tunnelManager: TunnelManager,
    private val scope: CoroutineScope, private val tunnelReady: Boolean, private val context: Context, private val counter: MutableIntState,
) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        list as LazyListScope
        val all = sites.value as List<*>
        list.item {
            FirstLoad(firstLoad, tunnelManager)
            StatusLine(status.value as String, all.isEmpty())
        }
        list.items(all.map { it as Site }, key = { it.id }) { site ->
            val link = (tunnels.value as Map<*, *>)[site.id] as SiteLink?
            SiteCard(site, link, working.value == true,
                { erased<(Any?, Any?) -> Any?>(openTerminal)(site.name, "cd " + site.getFolderPath()) },
                { publish(site) },
                { (context.applicationContext as App).sites.remove(site); counter.intValue++ })
        }
    }

    private fun publish(site: Site) {
        working.value = true
        scope.launch {
            status.value = runCatching { tunnelManager.handleCommand("update", listOf(site.id)) }.getOrElse { it.message.orEmpty() }
            working.value = false
            counter.intValue++
        }
    }
}
