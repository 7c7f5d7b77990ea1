package app.ui

import app.speech.SpeechState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.AppCallback
import app.assistant.ActionLambda
import app.assistant.PermissionRequester
import app.entitlement.Announcement
import app.navigation.Navigator
import app.setup2.AppLocale
import app.setup2.pinnedToolNames
import app.site.SiteActionRunner
import app.ssh.Server
import app.speech.SpeechLambda
import app.ui.signin.signIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R

/** The main screen's state as ScreenLambda's router reads it: the selected tab. */
class ScreenState(val tab: AppTab) {
    fun mode() = tab
}

private val LocalScreen = staticCompositionLocalOf { ScreenState(AppTab.TERMINAL) }

/** The selected tab's screen. */
@Composable
fun TabContent(tab: AppTab) {
    val app = LocalContext.current.applicationContext as App
    when (tab) {
        AppTab.TERMINAL -> Column { SnippetBar(app); renderTerminalScreen() }
        AppTab.FILES -> {
            SettingsUiUtils.showLockSettingsScreen(0, currentComposer)
            OpenFileEditor(app.files)
        }
        AppTab.SITES -> ComposeParcelSupport.drawSitesScreen(remember(app) { openTerminal(app) }, currentComposer, 0)
        AppTab.MCP -> ToolsTab(app)
        AppTab.KEYS -> KeysScreen()
        AppTab.SERVERS -> ServersTab(app)
        AppTab.ADB -> AdbScreen(app)
        AppTab.SETTINGS -> SettingsTab(app)
    }
}

/** The saved SSH servers, each a row of DeviceListContent (copy, ssh in a tab, files, use for ADB, edit, remove); a row's connect runs in the app's scope, as the tab is left for Files. */
@Composable
private fun ServersTab(app: App) {
    val context = LocalContext.current
    val servers = app.servers.items.collectAsState().value
    // A row's ADB button fills the ADB tab's address field, then the ADB tab shows.
    val address = remember(app) {
        object : MutableState<String> by adbAddress {
            override var value: String
                get() = adbAddress.value
                set(host) { adbAddress.value = host; Navigator(app).navigateTo(AppTab.ADB) }
        }
    }
    val busy = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf<Any?>(null) }
    val rows = remember(app) { DeviceListContent(context, app, Navigator(app), address, busy, editing, openTerminal(app)) }
    val target = editing.value
    val server = target as? Server
    val fields = listOf(server?.name, server?.host, (server?.port ?: 22).toString(), server?.user, server?.keyName, server?.extraArgs)
        .map { remember(target) { mutableStateOf(it.orEmpty()) } }
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            // The form for a new server (Add) or the row whose Edit set editing; Save hands SaveServerAction's Server to the store.
            if (target == null) TextButton({ editing.value = true }) { Text(stringResource(R.string.add_action)) }
            else Column(Modifier.padding(16.dp)) {
                ScaffoldContentLambda(server ?: Server("", "", "", 22, "", "", ""), 1)(currentComposer, 0)
                listOf(R.string.site_name_label, R.string.server_host_label, R.string.site_port_label, R.string.server_user_label,
                    R.string.server_key_label, R.string.server_args_label).forEachIndexed { i, label ->
                    OutlinedTextField(fields[i].value, { fields[i].value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) })
                }
                Row {
                    TextButton({ editing.value = null }) { Text(stringResource(R.string.cancel)) }
                    TextButton(remember(target) { SaveServerAction({ app.servers.upsert(it); editing.value = null }, server, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]) }) { Text(stringResource(R.string.save)) }
                }
            }
        }
        items(servers) { server -> Section(server.name) { with(rows) { ServerRow(server) } } }
    }
}

/** The settings tab: the plan with its purchase button, the language menu, the lock mode options, the about list (policy pages, remove account, about), the switches, reset and restart. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun SettingsTab(app: App) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val plan = (app.backend.stateView as StateFlow<UiState?>).collectAsState().value
    val payment = remember { mutableStateOf("") }
    val removing = remember { mutableStateOf(false) }
    val about = remember { mutableStateOf(false) }
    val language = AppLocale.resolveLanguage()
    val openPage = remember(context, language) { SpeechLambda(context, 3, language) }
    val account = remember { mutableStateOf(app.prefs.selected()) }
    val signInError = remember { mutableStateOf<String?>(null) }
    val showFallback = remember { mutableStateOf(false) }
    val signingIn = remember { mutableStateOf<Boolean?>(false) }
    val signInTexts = listOf(R.string.sign_in_no_google, R.string.sign_in_missing_oauth, R.string.sign_in_error).map { stringResource(it) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The account: its e-mail once signed in, else the sign-in button running SignInCoroutine's flow.
        account.value?.let { Text(it.email) } ?: TextButton({
            signingIn.value = true
            signInError.value = null
            scope.launch { signIn(context, app, signInTexts[0], signInTexts[1], signInTexts[2], account, signInError, showFallback, signingIn) }
        }, enabled = signingIn.value != true) { Text(stringResource(R.string.sign_in)) }
        signInError.value?.let { Text(it) }
        PremiumStatusLambda(true, remember(app) { Navigator(app, scope, payment) }, app, context, plan?.active == true, plan?.plan.orEmpty(), plan, payment)
        val restartWarning = remember { mutableStateOf(false) }
        PlanSelectorLambda(remember { mutableStateOf(false) }, ArrayList(AppLocale.LANGUAGES), language, language, app, context, restartWarning)
        // A language picked while tools install: the restart that applies it waits for this dialog.
        if (restartWarning.value) AlertDialog({ restartWarning.value = false }, text = { Text(stringResource(R.string.language_restart_warning)) },
            confirmButton = { TextButton({ ActivityRecreateAction(context, restartWarning, 1).invoke() }) { Text(stringResource(R.string.restart)) } })
        SettingsUiUtils.lockModeSettings(null, currentComposer, 0, 1)
        ScreenContentLambda(openPage, removing, about, 3)(this, currentComposer, 0)
        // Remove account: CallbackAction 0 deletes it on the backend, then resets and recreates; a failure says so.
        if (removing.value) {
            val busy = remember { mutableStateOf(false) }
            val unavailable = remember { mutableStateOf(false) }
            AlertDialog({ removing.value = false }, confirmButton = {
                TextButton(remember(app) { CallbackAction(scope, busy, unavailable, app, { removing.value = false }, context, 0) }, enabled = !busy.value) { Text(stringResource(R.string.remove_account)) }
            }, dismissButton = { TextButton({ removing.value = false }) { Text(stringResource(R.string.cancel)) } },
                text = { Text(stringResource(if (unavailable.value) R.string.remove_account_failed else R.string.remove_account_confirm)) })
        }
        if (about.value) AlertDialog({ about.value = false }, confirmButton = { TextButton({ about.value = false }) { Text(stringResource(R.string.close)) } },
            title = { Text(stringResource(R.string.app_name)) },
            text = { Text(stringResource(R.string.info_version) + " " + context.packageManager.getPackageInfo(context.packageName, 0).versionName) })
        // Keep-alive and background mode are saved here (the app's keep-alive follows their flows), the rest by SettingsUpdater.
        listOf(
            Triple(R.string.setting_keep_alive, app.prefs.keepAlive, "keep_alive"),
            Triple(R.string.setting_background_mode, app.prefs.backgroundMode, "background_mode"),
            Triple(R.string.setting_keep_screen_on, app.prefs.keepScreenOn, 3),
            Triple(R.string.setting_keep_cpu_awake, app.prefs.keepCpuAwake, 4),
            Triple(R.string.setting_voice_replies, app.prefs.voiceReplies, 5),
        ).forEach { (label, flow, key) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(label), Modifier.weight(1f))
                Switch(flow.collectAsState().value, remember(app) {
                    if (key is Int) AppCallback(app, key) else { on: Boolean -> app.prefs.prefs.edit().putBoolean(key as String, on).apply(); flow.value = on }
                })
            }
        }
        // Reset (RestartDialog 0) and restart (1), each after a confirmation.
        listOf(R.string.reset to R.string.reset_confirm, R.string.restart to R.string.restart_confirm).forEachIndexed { variant, (label, question) ->
            val open = remember { mutableStateOf(false) }
            TextButton({ open.value = true }) { Text(stringResource(label)) }
            if (open.value) AlertDialog({ open.value = false }, confirmButton = { RestartDialog(app, context, open, variant)(currentComposer, 0) },
                dismissButton = { TextButton({ open.value = false }) { Text(stringResource(R.string.cancel)) } }, text = { Text(stringResource(question)) })
        }
    }
}

/** The guest tools tab: the Claude CLI section (install runs the check, update re-queues its tools), the tool list, the services (PeriodicCounterJob re-reads their running state every 3 s), the logins. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ToolsTab(app: App) {
    val statuses = app.toolInstaller.statesView.collectAsState() as MutableState<Any?>
    val refresh = remember { mutableIntStateOf(0) }
    LaunchedEffect(refresh) { PeriodicCounterJob(refresh)() }
    val pending = remember { mutableStateOf<Any?>(null) }
    // A tool row's Remove puts the tool's id in pending: SiteActionRunner 5 removes it from the guest and the installer and clears pending.
    LaunchedEffect(pending.value) { (pending.value as String?)?.let { SiteActionRunner(app, it, pending, 5)() } }
    val onAction = remember(app) { { kind: Any?, _: Any? -> if (kind == 2) app.toolInstaller.enqueue(pinnedToolNames) else app.scope.launch { app.checkClaude() } } }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        ScreenLambda(onAction, 4, app)(this, currentComposer, 0)
        SettingsComposables(statuses, refresh, app, pending)(this, currentComposer, 0)
        SettingsComposables(app, refresh, remember { mutableStateOf<Any?>(emptyMap<String, String>()) }, rememberCoroutineScope(), 2)(this, currentComposer, 0)
        ComposeParcelSupport.drawIntegrationsSection(remember(app) { openTerminal(app) }, currentComposer, 0)
        Box(Modifier.heightIn(max = 600.dp)) { McpServersPanel(app) }
    }
}

/** The screens' "open a terminal" (title, command): a new tab running the command, then the terminal tab. */
private fun openTerminal(app: App) = { title: Any?, command: Any? ->
    app.sessions.createSession(title as String, command as String)
    TabSelectAction(Navigator(app), 0).invoke()
}

private val tabBody: @Composable (ScreenState) -> Unit = { TabContent(it.tab) }
private val currentTabBody: @Composable () -> Unit = { TabContent(LocalScreen.current.tab) }
private val busyOverlay: @Composable (Modifier) -> Unit = { modifier ->
    val app = LocalContext.current.applicationContext as App
    if (app.busy.collectAsState().value) CircularProgressIndicator(modifier)
}

/** The router's targets, in the lowered form ScreenLambda calls them. */
object MainScreens {
    fun renderPrimary(state: ScreenState, onAction: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        (tabBody as ComposableLambda).invoke(state, composer, changed)
    }

    fun renderSecondary(state: ScreenState, onAction: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        (tabBody as ComposableLambda).invoke(state, composer, changed)
    }
}

object AltScreens {
    fun render(state: ScreenState, onAction: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        (tabBody as ComposableLambda).invoke(state, composer, changed)
    }
}

object DefaultPanel {
    fun show(changed: Int, composer: Composer) {
        (currentTabBody as ComposableLambda).invoke(composer, changed)
    }
}

/** Centred over the tab: a spinner while the app is busy. */
object Overlays {
    fun show(modifier: Modifier, composer: Composer, changed: Int) {
        (busyOverlay as ComposableLambda).invoke(modifier, composer, changed)
    }
}

/** The main screen: the selected tab above the tab bar (Files: FileLaunch 1 loads it); the tab navigator's requests switch tabs. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreen(app: App) {
    val screen = remember { mutableStateOf<Any?>(ScreenState(AppTab.TERMINAL)) }
    LaunchedEffect(Unit) { app.commandLimiter.requests.collect { screen.value = ScreenState(it) } }
    val selected = screen.value as ScreenState
    val scope = rememberCoroutineScope()
    CompositionLocalProvider(LocalScreen provides selected) {
        Scaffold(bottomBar = {
            NavigationBar {
                AppTab.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = tab == selected.tab,
                        onClick = { if (tab == AppTab.FILES) FileLaunch(scope, app, 1).invoke() else screen.value = ScreenState(tab) },
                        icon = { Icon(tab.icon, null) },
                        label = { Text(stringResource(tab.labelId), fontSize = 10.sp, softWrap = false, maxLines = 1) },
                    )
                }
                VoiceButton(app)
            }
        }) { padding ->
            // The router draws the selected tab; its onAction switches tabs.
            Box(Modifier.fillMaxSize()) {
                ScreenLambda({ t: Any?, _: Any? -> screen.value = ScreenState(t as AppTab) }, 0, screen)(padding, currentComposer, 0)
                // The assistant's resume: past Claude sessions over the tab until one is opened.
                if (app.assistant.sessionListShown) Card(Modifier.padding(padding).padding(8.dp)) { ClaudeSessionList {} }
                VoiceRing(app, Modifier.align(Alignment.Center))
                if (app.assistant.expanded) AssistantPanel(app, Modifier.align(Alignment.BottomCenter).padding(padding))
            }
        }
        // The backend's announcement: its title and body; closing it marks it seen.
        (app.backend.announcementView as StateFlow<Announcement?>).collectAsState().value?.let { ann ->
            AlertDialog({ MarkAnnouncementSeen(app, ann, 1).invoke() }, confirmButton = { TextButton({ MarkAnnouncementSeen(app, ann, 0).invoke() }) { Text(stringResource(R.string.close)) } },
                title = { TitleComposable(ann, 0).invoke(currentComposer, 0) }, text = { TitleComposable(ann, 1).invoke(currentComposer, 0) })
        }
    }
}

/** The assistant's microphone, last in the tab bar: a tap opens the assistant panel and runs CallbackAction 1 (listen, or stop; RECORD_AUDIO asked first). */
@Suppress("UNCHECKED_CAST")
@Composable
private fun RowScope.VoiceButton(app: App) {
    val context = LocalContext.current
    val speech = app.assistant.speech.collectAsState() as MutableState<SpeechState>
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val unavailable = stringResource(R.string.voice_unavailable)
    val toggle = remember(app) { CallbackAction(app.assistant, context, PermissionRequester(launcher), speech, app, unavailable) }
    NavigationBarItem(speech.value.listening, { app.assistant.expanded = true; toggle() },
        { Icon(Icons.Filled.Mic, stringResource(R.string.voice_channel_name)) })
}

/** While the assistant listens or speaks: ActivityRingCanvas draws the microphone level (FloatStateCoroutine rolls the samples). */
@Composable
private fun VoiceRing(app: App, modifier: Modifier) {
    val speech = app.assistant.speech.collectAsState().value
    val speaking = app.assistant.isRunning.collectAsState().value
    val levels = remember { mutableStateListOf(*Array(72) { 0f }) }
    LaunchedEffect(app) { app.assistant.speech.collect { FloatStateCoroutine(levels, it.level, null).invoke(this, null) } }
    if (!speech.listening && !speaking) return
    val spin = rememberInfiniteTransition()
    Canvas(modifier.size(240.dp), ActivityRingCanvas(speech.listening, levels, speaking, animateFloatAsState(speech.level),
        spin.animateFloat(0f, 1f, infiniteRepeatable(tween(900), RepeatMode.Reverse)), spin.animateFloat(0f, 360f, infiniteRepeatable(tween(1800, easing = LinearEasing)))))
}

/** The assistant panel, open while expanded: what is heard (or the error), the recognition (ActionLambda 4 on-device, 5 the speech service), stop (6), reset (8), voice replies off (9), close (10). */
@Suppress("UNCHECKED_CAST")
@Composable
private fun AssistantPanel(app: App, modifier: Modifier) {
    val speech = app.assistant.speech.collectAsState().value
    val action = { kind: Int -> ActionLambda(kind, app.assistant) as () -> Unit }
    Card(modifier.padding(8.dp)) {
        Column(Modifier.padding(8.dp)) {
            Text(speech.error ?: speech.partial)
            Row {
                listOf(R.string.device, R.string.voice_proxy).forEachIndexed { mode, label ->
                    FilterChip(app.assistant.mode == mode, action(4 + mode), { Text(stringResource(label)) }, Modifier.padding(end = 8.dp))
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                listOf(6 to R.string.voice_stop, 8 to R.string.reset, 9 to R.string.voice_mute, 10 to R.string.close).forEach { (kind, label) ->
                    TextButton(action(kind)) { Text(stringResource(label)) }
                }
            }
        }
    }
}
