/*
 * Builds the app's long-lived objects in onCreate and, once the Linux guest is installed, starts
 * the services that run inside it. Most of the objects share the ProotRunner `env`, so it is
 * created before them. The `linuxReady` flow links the two phases: `startServices` sets it to
 * true, and coroutines started in onCreate suspend on `first { it }` until then. Many components
 * receive `refreshKeepAlive` as a callback. That method counts running work and starts or stops
 * the foreground KeepAliveService, but it does nothing until `started` is set at the end of
 * onCreate.
 */
package sh.codetor

import adb.AdbDevice
import app.account.AccountManager
import app.assistant.VoiceAssistant
import app.bridge.CommandBridge
import app.bridge.DirectoryWatcher
import app.bridge.ProotRunner
import app.bridge.SkillsSyncer
import app.bridge.SetupState
import app.bridge.ToolInstaller
import app.editor.EditorViewModel
import app.pairing.NetworkCallbackAdapter
import app.pairing.WirelessAdbManager
import app.pairing.WirelessMonitorCoroutine
import app.setup.ConfigWriter
import app.setup.LinuxSetupState
import app.setup.LinuxSetupTask
import app.setup2.AppLocale
import app.setup2.LockManager
import app.setup2.pinnedToolNames
import app.setup2.SettingsStore
import app.setup2.languageName
import app.site.Site
import app.site.SiteIdAccessor
import app.site.SiteJsonConverter
import app.site.TunnelManager
import app.ssh.Server
import app.ssh.ServerIdProperty
import app.ssh.ItemStore
import app.ssh.ServerToJsonFunction
import app.ssh.Snippet
import app.ssh.SnippetIdProperty
import app.ssh.SnippetToJsonFunction
import app.sshd.SshBouncyCastleProvider
import app.sshd.SshdController
import app.ui.ServiceToggleJob
import app.ui.input.MultiHolder
import app.biometric.ClaudeSessions
import app.bridge.RootfsInstaller
import keys.SshKeyStore
import limit.TabRequests
import services.ServiceManager
import app.speech.SpeechController
import app.terminal.TerminalSessionManager
import editorcontrol.EditorActions
import android.net.Uri
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Environment
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.schmizz.sshj.common.SecurityUtils
import sh.codetor.service.KeepAliveService

/**
 * The lateinit fields are assigned in onCreate (`lock` through `bridge`) or in nothing else here,
 * so reading one before onCreate throws UninitializedPropertyAccessException.
 */
class App : Application() {

    lateinit var lock: LockManager
    lateinit var installer: RootfsInstaller
    lateinit var env: ProotRunner
    lateinit var adb: AdbDevice
    lateinit var editor: EditorViewModel
    lateinit var sessions: TerminalSessionManager
    lateinit var snippets: ItemStore<Snippet>
    lateinit var prefs: SettingsStore
    lateinit var voice: SpeechController
    lateinit var auto: WirelessAdbManager
    lateinit var servers: ItemStore<Server>
    lateinit var bridge: CommandBridge
    lateinit var sites: ItemStore<Site>
    lateinit var sshKeys: SshKeyStore
    lateinit var backend: AccountManager
    lateinit var files: EditorActions
    lateinit var sshServer: SshdController
    lateinit var tunnels: TunnelManager
    lateinit var services: ServiceManager
    lateinit var toolInstaller: ToolInstaller
    lateinit var assistant: VoiceAssistant

    /**
     * The SupervisorJob lets one failing child coroutine end without cancelling the other
     * collectors and loaders started on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Passed only to the VoiceAssistant in onCreate.
     */
    val commandLimiter = TabRequests(5)
    val busy: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val setupState: MutableStateFlow<LinuxSetupState> = MutableStateFlow(LinuxSetupState())
    /**
     * The same flow, exposed read-only.
     */
    val setupStateView: StateFlow<LinuxSetupState> = setupState
    /**
     * Set to true only in startServices, and never reset here.
     */
    val linuxReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val claudeStatus: MutableStateFlow<String> = MutableStateFlow("")
    val claudeStatusView: StateFlow<String> = claudeStatus
    val claudeChecking: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val claudeCheckingView: StateFlow<Boolean> = claudeChecking

    lateinit var claudeSessions: ClaudeSessions

    lateinit var claude: MultiHolder

    /**
     * Volatile, because refreshKeepAlive may be called from any thread that runs a component's
     * callback.
     */
    @Volatile private var started = false

    fun startLoading() {
        val current = setupState.value
        // A second call while setup is running or finished does nothing. `running` is set before
        // the launch so that later calls see it.
        if (current.ready || current.running) return
        setupState.value = LinuxSetupState(running = true)
        scope.launch { LinuxSetupTask(this@App).invoke() }
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the first localizedString call, such as the status text just below and
        // the seeded snippet titles.
        AppLocale.appContext = applicationContext
        AppLocale.localizedContext = null
        lock = LockManager(this)
        claudeStatus.value = AppLocale.localizedString(R.string.api_checking)

        prefs = SettingsStore(this)
        env = ProotRunner(this)
        installer = RootfsInstaller(this, env)
        // Calls made before `started` is set return at once, so constructors may call back without
        // reading fields that are still unassigned.
        sessions = TerminalSessionManager(env, ::refreshKeepAlive)
        adb = AdbDevice(env, ::refreshKeepAlive, "127.0.0.1")
        sshServer = SshdController(this, env, ::refreshKeepAlive)
        auto = WirelessAdbManager(this, prefs, adb, sshServer, scope)
        servers = ItemStore(
            File(filesDir, "servers.json"),
            extractor = ServerIdProperty,
            converter = ServerToJsonFunction,
            parser = Server.Companion::fromJson,
        )
        sshKeys = SshKeyStore(env)
        voice = SpeechController(this)
        val snippetsFile = File(filesDir, "snippets.json")
        val snippetStore = ItemStore(
            file = snippetsFile,
            extractor = SnippetIdProperty,
            converter = SnippetToJsonFunction,
            parser = Snippet.Companion::fromJson,
        )
        // Seed default snippets on first launch
        if (!snippetsFile.exists()) {
            // Seeding happens only when the file is missing, so the titles keep the language that
            // was active at first launch. A user who deletes every snippet still has a file, so
            // the defaults are not added again.
            listOf(
                Snippet(AppLocale.localizedString(R.string.preset_sysinfo), "uname -a && cat /etc/alpine-release && df -h / && free -m"),
                Snippet("Claude Code", "claude"),
                Snippet(AppLocale.localizedString(R.string.preset_install_apk), "ls /sdcard/Download/*.apk && lt-apk-install /sdcard/Download/"),
                Snippet(AppLocale.localizedString(R.string.preset_adb_devices), "adb devices -l"),
                Snippet(AppLocale.localizedString(R.string.preset_edit), "nano "),
            ).forEach { snippetStore.upsert(it) }
        }
        snippets = snippetStore
        claude = MultiHolder(env)
        backend = AccountManager(this, prefs, scope)
        backend.syncPushToken()

        // FirebaseMessaging.getInstance throws if Firebase is not initialized, and runCatching
        // keeps onCreate going in that case. The token arrives later through the listener.
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                backend.setPushToken(token)
            }
        }

        // The trailing lambda reads `linuxReady` each time it is called, so the assistant sees the
        // current state rather than the value at construction.
        assistant = VoiceAssistant(this, prefs, voice, sessions, servers, snippets, commandLimiter, claude, scope) { linuxReady.value }
        editor = EditorViewModel(this, scope)

        // Launched without being awaited, so onCreate continues while the guest is prepared.
        scope.launch { env.ensureReady(8_000L) }

        val skills = SkillsSyncer(this, env) { prefs.token() }
        // Runs the sync once, the first time the guest becomes ready.
        scope.launch { linuxReady.first { it }; skills.runSkillsSync() }

        sites = ItemStore(
            file = File(filesDir, "sites.json"),
            extractor = SiteIdAccessor,
            converter = SiteJsonConverter,
            parser = Site.Companion::fromJson,
        )
        tunnels = TunnelManager(env, prefs, sites, ::refreshKeepAlive)
        services = ServiceManager(env, ::refreshKeepAlive, getSharedPreferences("brterminal_services", MODE_PRIVATE))
        claudeSessions = ClaudeSessions(env)
        toolInstaller = ToolInstaller(env, scope, linuxReady, File(filesDir, "presets-pending.txt"))
        bridge = CommandBridge(this, env, scope) { refreshKeepAlive() }

        // sshj uses the bundled BouncyCastle provider registered under "BCSSH"
        if (Security.getProvider("BCSSH") == null) {
            // The check keeps a second onCreate in the same process from registering the provider
            // twice.
            Security.addProvider(SshBouncyCastleProvider())
        }
        // Stops sshj from registering its own BouncyCastle, so that it looks up the provider
        // already added under the name "BCSSH".
        SecurityUtils.setRegisterBouncyCastle(false)
        SecurityUtils.setSecurityProvider("BCSSH")

        // getExternalFilesDir returns null when shared storage is unavailable, and then a private
        // folder is used.
        val downloads = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(filesDir, "downloads")
        files = EditorActions(env, File(filesDir, "sftp_known_hosts"), downloads)

        // Settings and stores mirrored where they act: the keep-alive service, the voice and editor
        // downloads of a signed-in user, and, once the guest is ready, its sites.json and ~/.ssh hosts.
        scope.launch { combine(prefs.keepAlive, prefs.backgroundMode) { a, b -> a || b }.collect { ConfigWriter(this@App, 0)(it) } }
        scope.launch { ConfigWriter(this@App, 1)(null) }
        // The combine emits the tunnel status again whenever the sites list changes. The sites
        // value itself is dropped, and the writer reads the stores on its own.
        scope.launch { linuxReady.first { it }; combine(tunnels.status, sites.items) { s, _ -> s }.collect { ConfigWriter(this@App, 2)(it) } }
        scope.launch { linuxReady.first { it }; servers.items.collect { ConfigWriter(this@App, 3)(it) } }

        // If the rootfs is already installed at launch, services start at once and setup is
        // reported as complete at full progress.
        if (installer.isInstalled) {
            startServices()
            setupState.value = LinuxSetupState(ready = true, progress = 1f)
        }
        // Set only after every field that refreshKeepAlive reads has been assigned.
        started = true
        refreshKeepAlive()
        scope.launch { runCatching { backend.refresh() } }
    }

    fun startServices() {
        installer.finishInstall()
        writeLanguageFiles()
        linuxReady.value = true

        val server = sshServer
        // The flag on the controller allows only one Wi-Fi callback per SshdController, even if
        // startServices is called again.
        if (!server.networkCallbackRegistered) {
            server.networkCallbackRegistered = true
            server.context.getSystemService(ConnectivityManager::class.java)
                .registerNetworkCallback(
                    NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
                    NetworkCallbackAdapter(server, 1)
                )
        }

        // Clear stale requests and start watching the bridge inbox
        val commandBridge = bridge
        val inbox = commandBridge.inboxDir
        inbox.mkdirs()
        commandBridge.outboxDir.mkdirs()
        // Old request files are deleted before the watcher starts, so requests left from a
        // previous run are never executed.
        inbox.listFiles()?.forEach { it.delete() }
        val watcher = DirectoryWatcher(commandBridge, inbox)
        watcher.startWatching()
        commandBridge.watcher = watcher

        scope.launch { runCatching { adb.ensureAvailable() } }
        scope.launch { tunnels.checkStatus() }
        scope.launch { checkClaude() }
        scope.launch { services.startAuto() }
        // The Keys tab's SSH server switch, as saved, is applied at start through the switch's own job.
        if (prefs.sshServerEnabled.value) scope.launch(block = ServiceToggleJob(true, this))
        // Tunnels are restored only when a cloudflared login certificate exists in the guest.
        if (tunnels.shell.guestFile("/root/.cloudflared/cert.pem").exists()) {
            scope.launch { runCatching { tunnels.restoreTunnels() } }
        }

        val wireless = auto
        wireless.context.getSystemService(ConnectivityManager::class.java)
            .registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
                NetworkCallbackAdapter(wireless, 0)
            )
        wireless.scope.launch(block = WirelessMonitorCoroutine(wireless, null))
        refreshKeepAlive()
    }

    suspend fun checkClaude() {
        claudeChecking.value = false
        // The script succeeds only if `claude --version` and `claude mcp get android` both exit
        // with 0, with all output discarded. The second argument is the timeout in milliseconds.
        val r = env.runScript(
            "/root/.local/bin/claude --version >/dev/null 2>&1 && /root/.local/bin/claude mcp get android >/dev/null 2>&1",
            60_000L
        )
        // When it succeeds, the status is ready and no install is queued.
        if (r.isSuccess) {
            claudeStatus.value = AppLocale.localizedString(R.string.api_ready)
            claudeChecking.value = true
            return
        }
        claudeStatus.value = AppLocale.localizedString(R.string.api_installing)
        toolInstaller.enqueue(pinnedToolNames)
        // Wait until every pinned tool has finished
        val states = toolInstaller.statesView.first { s ->
            pinnedToolNames.all { s[it]?.state == SetupState.DONE || s[it]?.state == SetupState.FAILED }
        }
        val failed = pinnedToolNames.mapNotNull { states[it]?.takeIf { v -> v.state == SetupState.FAILED } }
        claudeChecking.value = failed.isEmpty()
        // On failure, the message shows the last non-blank line of the first failed tool's log,
        // cut to its last 200 characters. For the log "step\nerror: x\n\n" that is "error: x", and
        // for an empty log the argument is "".
        claudeStatus.value = if (failed.isEmpty()) AppLocale.localizedString(R.string.api_ready)
        else AppLocale.localizedString(R.string.api_error, failed.first().log.lines().lastOrNull { it.isNotBlank() }?.takeLast(200).orEmpty())
    }

    fun refreshKeepAlive() {
        if (!started) return
        // Adds up the running terminal tabs and one each for adb, sshd, tunnels, live service
        // processes, and the keep-alive or background setting (which counts only when Linux is
        // installed). For example, two running tabs plus a listening sshd give n = 3, which starts
        // the foreground service with count 3. When n is 0, the service is stopped.
        val n = sessions.tabsFlow.value.count { it.session.isRunning } +
                (if (adb.isRunning()) 1 else 0) +
                (if (sshServer.isListening()) 1 else 0) +
                (if (tunnels.anyRunning()) 1 else 0) +
                (if (services.processes.values.any { it.isAlive }) 1 else 0) +
                (if (((prefs.keepAlive.value || prefs.backgroundMode.value) && installer.isInstalled)) 1 else 0)
        val intent = Intent(this, KeepAliveService::class.java)
        if (n > 0) startForegroundService(intent.putExtra("count", n)) else stopService(intent)
    }

    fun writeLanguageFiles() {
        // Any failure here is logged and swallowed, so callers such as startServices and
        // setLanguage go on. Nothing is written before installation.
        runCatching {
            if (!installer.isInstalled) return@runCatching
            val lang = AppLocale.resolveLanguage()
            val marker = env.guestFile("/etc/brterminal/lang")
            marker.parentFile?.mkdirs()
            marker.writeText(lang)

            // The skill template in assets gets {{LANG}} replaced with the language's display name
            // and {{CODE}} with its code, and is written into the guest's Claude skills folder.
            val template = assets.open("claude/brt-app-language.SKILL.md").bufferedReader().use { it.readText() }
            val skill = template
                .replace("{{LANG}}", languageName(lang))
                .replace("{{CODE}}", lang)
            val skillFile = env.guestFile("/root/.claude/skills/brt-app-language/SKILL.md")
            skillFile.parentFile?.mkdirs()
            skillFile.writeText(skill)
        }.onFailure { Log.w("Codetor", "lang file", it) }
    }

    /** Opens [url] (the bridge's `open`) in the browser. */
    fun openSite(url: String) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context, not from an Activity.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun setLanguage(code: String) {
        // The code is saved with apply, which writes in the background. Clearing localizedContext
        // and rewriting the guest files make the app strings and the guest pick up the new
        // language.
        AppLocale.appContext.getSharedPreferences("brterminal", MODE_PRIVATE).edit().putString("app_lang", code).apply()
        AppLocale.localizedContext = null
        writeLanguageFiles()
    }
}
