/*
 * Builds the integrations rows and the sites screen's parts (the add-site dialog, the save handler
 * and the site list) as classes and lambdas called with the caller's composer. Screen state lives
 * in MutableState holders that the form, the confirm button, the handler and the list share.
 * AddSiteHandler saves a site and runs the tunnel "update" command. It then writes the outcome to
 * the status state, clears the working flag and bumps the counter. The list shows that status
 * through StatusLine.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.site.Site
import app.site.SiteLink
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R


// The integrations rows and the sites screen's list, form and handlers, as ComposeParcelSupport builds them.
// Composable parts are composable lambdas invoked with the caller's composer.

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/** The integrations section's rows: GitHub CLI and the Cloudflare tunnel, each set up and logged in by TerminalCommandAction 3 and 4. */
class IntegrationsContent(private val github: Boolean, private val openTerminal: Function2<*, *, *>, private val tunnel: Boolean) :
    (ColumnScope, Composer, Int) -> Unit {
    /**
     * The ColumnScope is not used. Both rows share one terminal runner and differ only in labels,
     * action kind and flag.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Adapts openTerminal to a two-argument call taking a title and a command.
        val runner = { title: Any?, command: Any? -> erased<(Any?, Any?) -> Any?>(openTerminal)(title, command) }
        // GitHub row: TerminalCommandAction kind 3, with the github flag.
        ComposeParcelSupport.setupItem(0, TerminalCommandAction(runner, 3), composer, resources.StringResources.stringResource(R.string.tool_github, composer),
            resources.StringResources.stringResource(R.string.fetch_mirror, composer), github)
        // Cloudflare row: TerminalCommandAction kind 4, with the tunnel flag.
        ComposeParcelSupport.setupItem(0, TerminalCommandAction(runner, 4), composer, resources.StringResources.stringResource(R.string.tool_cloudflare, composer),
            resources.StringResources.stringResource(R.string.fetch_cloudflare, composer), tunnel)
    }
}

/** The add-site dialog's confirm button: builds the site from the form and hands it on when the form is valid. */
class AddSiteConfirm(
    private val onConfirm: Function1<*, *>, private val isFolder: Boolean, private val tunnelReady: Boolean, private val valid: Boolean,
    private val name: MutableState<Any?>, private val type: MutableState<Any?>, private val folder: MutableState<Any?>,
    private val url: MutableState<Any?>, private val port: MutableState<Any?>, private val start: MutableState<Any?>,
    private val host: MutableState<Any?>, private val branch: MutableState<Any?>, private val install: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    /**
     * valid becomes the button's enabled flag. The click action is the AddServerAction overload
     * built from onConfirm and every form state.
     */
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Any?, Any?, Composer, Int) -> Unit>(ConfirmButton)(valid, AddServerAction(erased(onConfirm), isFolder, tunnelReady,
            erased(name), erased(type), erased(folder), erased(url), erased(port), erased(start), erased(host), erased(branch), erased(install)), composer, 0)
}

/**
 * When enabled is false the button shows but cannot be clicked.
 */
private val ConfirmButton: @Composable (Boolean, () -> Unit) -> Unit = { enabled, onClick ->
    TextButton(onClick, enabled = enabled) { Text(stringResource(R.string.add_action)) }
}

/** The add-site dialog's form. */
class AddSiteForm(
    private val tunnelReady: Boolean, private val name: MutableState<Any?>, private val type: MutableState<Any?>,
    private val folder: MutableState<Any?>, private val url: MutableState<Any?>, private val branch: MutableState<Any?>,
    private val install: MutableState<Any?>, private val start: MutableState<Any?>, private val port: MutableState<Any?>,
    private val host: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    /**
     * Wraps the ServerSettingsScreen call in a composable lambda and runs it with the caller's
     * composer.
     */
    override fun invoke(composer: Composer, changed: Int) =
        erased<(Composer, Int) -> Unit>(@Composable { ServerSettingsScreen(tunnelReady, erased(name), erased(type), erased(folder), erased(url),
            erased(branch), erased(install), erased(start), erased(port), erased(host))() })(composer, 0)
}

/** Saves a new site and publishes it (serve, then share through the tunnel), reporting the outcome in the status line. */
class AddSiteHandler(
    private val app: App, private val tunnelReady: Boolean, private val scope: CoroutineScope, private val showAdd: MutableState<Any?>,
    private val tunnels: TunnelManager, private val working: MutableState<Any?>, private val firstLoad: MutableState<Any?>,
    private val status: MutableState<Any?>, private val counter: MutableIntState,
) : (Any?) -> Unit {
    /**
     * Anything other than a Site fails the cast below with a ClassCastException.
     */
    override fun invoke(site: Any?) {
        site as Site
        // The site is stored before the dialog closes, so it is kept even if publishing fails
        // later.
        app.sites.upsert(site)
        showAdd.value = false
        // working stays true until the launched coroutine finishes, so the screen can show a busy
        // state in the meantime.
        working.value = true
        scope.launch {
            // On success, status gets handleCommand's result. On failure it gets the exception
            // message, or an empty string when the message is null.
            status.value = runCatching { tunnels.handleCommand("update", listOf(site.id)) }.getOrElse { it.message.orEmpty() }
            working.value = false
            // The counter goes up only after working is cleared, signalling a refresh once the
            // work is done.
            counter.intValue++
        }
    }
}

/**
 * Non-blank status text wins. Blank text over an empty list shows sites_empty in the secondary
 * colour; blank text with sites shows nothing. For example, text " " with no sites gives the
 * empty-list message.
 */
private val StatusLine: @Composable (String, Boolean) -> Unit = { text, empty ->
    if (text.isNotBlank()) Text(text, fontSize = 13.sp)
    else if (empty) Text(stringResource(R.string.sites_empty), fontSize = 13.sp, color = Color(Palette.textSecondary.toULong()))
}

/**
 * LaunchedEffect(Unit) runs each time the item enters composition, but the flag limits checkStatus
 * to the first run.
 */
private val FirstLoad: @Composable (MutableState<Any?>, TunnelManager) -> Unit = { firstLoad, tunnels ->
    LaunchedEffect(Unit) {
        if (firstLoad.value == true) {
            tunnels.checkStatus()
            // The flag is cleared only after checkStatus returns. If it throws, the flag stays
            // true and the next run checks again.
            firstLoad.value = false
        }
    }
}

/** The sites list: the status line, then a row per site (ServerItemsContent). */
class SitesListContent(
    private val openTerminal: Function2<*, *, *>, private val status: MutableState<Any?>, private val firstLoad: MutableState<Any?>,
    private val working: MutableState<Any?>, private val sites: State<*>, private val tunnels: State<*>, private val tunnelManager: TunnelManager,
    private val scope: CoroutineScope, private val tunnelReady: Boolean, private val context: Context, private val counter: MutableIntState,
) : (Any?) -> Unit {
    /**
     * The argument must be the LazyListScope being built, or the cast fails.
     */
    override fun invoke(list: Any?) {
        list as LazyListScope
        val all = sites.value as List<*>
        // The first item holds the first-load effect and the status line, ahead of the site rows.
        list.item {
            FirstLoad(firstLoad, tunnelManager)
            StatusLine(status.value as String, all.isEmpty())
        }
        // Each row is ServerItemsContent: share or unshare, sync the named tunnel, shell, open, clone/update and close.
        @Suppress("UNCHECKED_CAST")
        val row = ServerItemsContent(all.map { it as Site }, tunnels as MutableState<Map<String, SiteLink>>, tunnelManager, scope,
            tunnelReady, context, firstLoad as MutableState<String>, status as MutableState<Boolean>, working as MutableState<Boolean>, counter)
        // One row per site. The item scope and index go to the single ServerItemsContent built
        // above, so index 0 is the first site of the list.
        list.items(all.size) { row(this, it) }
    }
}
