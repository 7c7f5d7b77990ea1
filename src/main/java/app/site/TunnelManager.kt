/*
 * Runs local web servers for stored sites and exposes them through cloudflared tunnels, publishing
 * a per-site status line in a StateFlow. `handleCommand` maps text commands onto the rest of the
 * class. `startSite` is the common step: it installs tools, syncs an optional git checkout, then
 * launches darkhttpd or the site's own start command. Sites with a hostname share one named tunnel
 * (`setupNamedTunnel`, then `restoreTunnels`); the others get their own quick tunnel, whose URL a
 * reader thread scrapes. Process maps keyed by site id are shared state, which `checkStatus`
 * prunes, and `setStatus` is the single writer of status.
 */
package app.site

import android.util.Base64
import app.bridge.ExecResult
import app.bridge.ProotRunner
import app.setup2.SettingsStore
import app.setup2.AppLocale.localizedString
import app.ssh.ItemStore
import java.util.concurrent.ConcurrentHashMap
import sh.codetor.R
import kotlin.concurrent.thread
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import util.ShellQuoting

/**
 * `onChanged` is called after the set of running processes may have changed.
 */
class TunnelManager(
    val shell: ProotRunner,
    settingsStore: SettingsStore,
    val siteStore: ItemStore<Site>,
    val onChanged: () -> Unit,
) {
    /**
     * This is the single cloudflared process for the named tunnel, serving every site with a
     * hostname at once; it is null until started and is reset by `checkStatus` once it has ended.
     */
    var cloudflaredProcess: Process? = null
    /**
     * All three process maps are keyed by site id and hold at most one process per site each.
     */
    val darkhttpdProcesses = ConcurrentHashMap<String, Process>()
    val tunnelProcesses = ConcurrentHashMap<String, Process>()
    val commandProcesses = ConcurrentHashMap<String, Process>()
    /**
     * Maps site id to its latest status line; entries are replaced whole through `setStatus`,
     * including from the quick-tunnel reader thread.
     */
    val statusMap = MutableStateFlow<Map<String, SiteLink>>(emptyMap())
    val status: StateFlow<Map<String, SiteLink>> = statusMap.asStateFlow()
    val log: MutableStateFlow<String> = MutableStateFlow("")

    /** True while any site server, app or tunnel process lives. */
    fun anyRunning(): Boolean = hasLiveTunnel() ||
        (darkhttpdProcesses.values + commandProcesses.values).any { it.isAlive }

    /** Drops the processes that have ended, and the status lines of their sites. */
    fun checkStatus() {
        // `remove(id, p)` deletes only if the entry is still that same dead process, so a
        // replacement started meanwhile is kept.
        for (map in listOf(darkhttpdProcesses, commandProcesses, tunnelProcesses)) {
            for ((id, p) in map) if (!p.isAlive && map.remove(id, p)) statusMap.update { it - id }
        }
        if (cloudflaredProcess?.isAlive == false) cloudflaredProcess = null
        onChanged()
    }

    fun hasLiveTunnel(): Boolean =
        cloudflaredProcess?.isAlive == true || tunnelProcesses.values.any { it.isAlive }

    suspend fun handleCommand(command: String, args: List<String>): String {
        // The first site in store order whose name matches case-insensitively, or whose id starts
        // with the argument, is chosen.
        val name = args.firstOrNull().orEmpty()
        val site = siteStore.items.value.firstOrNull {
            it.name.equals(name, ignoreCase = true) || it.id.startsWith(name)
        } ?: return localizedString(R.string.site_not_found, name)
        return when (command) {
            "link" -> {
                // Reuses an already published URL; hostname sites go through the named tunnel;
                // otherwise a quick tunnel is started and polled for up to about 40 s.
                val current = status.value[site.id]
                if (current != null && current.kind == ConnectionState.URL) {
                    current.text
                } else if (site.hostname.isNotBlank()) {
                    restoreTunnels()
                    "https://${site.hostname}"
                } else {
                    startQuickTunnel(site); waitForTunnelUrl(site)
                }
            }

            "update" -> {
                // Returns whatever status `publishSite` left, or an empty string.
                publishSite(site); status.value[site.id]?.text.orEmpty()
            }

            "push" -> {
                // The remaining arguments form the commit message, e.g. ["blog","fix","typo"]
                // gives "fix typo"; a blank message falls back to the localized default.
                val message = args.drop(1).joinToString(" ").ifBlank { localizedString(R.string.site_default_commit) }
                pushSite(site, message)
            }

            "restart" -> {
                val result = startSite(site, restart = true)
                if (result.isSuccess) localizedString(R.string.site_started) else localizedString(R.string.site_error, result.output.take(200))
            }

            else -> localizedString(R.string.site_unsupported_command, command)
        }
    }

    // Static sites are served by darkhttpd on consecutive ports starting at 8100.
    fun portFor(site: Site): Int =
        if (site.isRunnable()) 8100 + siteStore.items.value.filter { it.isRunnable() }.indexOfFirst { it.id == site.id }
        else site.port

    /**
     * Stops at the first failing step and returns its result; success is reported as soon as a
     * process is launched, without waiting for the server to answer.
     */
    private suspend fun startSite(site: Site, restart: Boolean): ExecResult {
        // darkhttpd is installed only for runnable sites and git only when the site has a repo.
        installTools(site.isRunnable(), site.hasGitRepo()).let { if (!it.isSuccess) return it }
        if (site.hasGitRepo()) cloneOrFetchSite(site).let { if (!it.isSuccess) return it }
        // Killing first makes the liveness checks below launch fresh processes; tunnel processes
        // are left running.
        if (restart) {
            darkhttpdProcesses.remove(site.id)?.destroy()
            commandProcesses.remove(site.id)?.destroy()
        }
        if (site.isRunnable()) {
            val existing = darkhttpdProcesses[site.id]
            if (existing == null || !existing.isAlive) darkhttpdProcesses[site.id] =
                shell.startShell(
                    "exec darkhttpd ${ShellQuoting.shellQuote(site.getFolderPath())} --port ${portFor(site)} --addr 127.0.0.1 --index index.html"
                )
        } else {
            // A blank start command launches nothing, yet the method still returns success.
            val command = site.startCmd
            if (command.isNotBlank()) {
                val existing = commandProcesses[site.id]
                // PORT and HOST are exported for the command, which runs under `sh -c` after
                // `exec` replaces the wrapping shell.
                if (existing == null || !existing.isAlive) commandProcesses[site.id] =
                    shell.startShell(
                        "cd ${ShellQuoting.shellQuote(site.getSiteRoot())} && export PORT=${site.port} HOST=127.0.0.1 && exec sh -c ${
                            ShellQuoting.shellQuote(command)
                        }"
                    )
            }
        }
        return ExecResult(0, "")
    }

    internal suspend fun publishSite(site: Site) {
        // Publishing always restarts the site.
        setStatus(site.id, SiteLink(localizedString(R.string.site_publishing), ConnectionState.BUSY))
        val started = startSite(site, restart = true)
        val result = when {
            !started.isSuccess -> SiteLink(
                localizedString(R.string.site_error, started.output.take(160)),
                ConnectionState.ERROR
            )

            // A hostname site is shown with its URL right away; this path does not start or check
            // the named tunnel.
            site.hostname.isNotBlank() -> SiteLink("https://${site.hostname}", ConnectionState.URL)
            else -> SiteLink(localizedString(R.string.site_waiting_tunnel), ConnectionState.INFO)
        }
        setStatus(site.id, result)
    }

    internal fun setStatus(id: String, value: SiteLink) {
        // Builds a new map so the StateFlow sees a changed value and emits; update retries when
        // another thread changed the map in between, so no status is lost.
        statusMap.update { it + (id to value) }
    }

    /**
     * Any `error()` below becomes a failed Result carrying its message.
     */
    suspend fun setupNamedTunnel(): Result<String> = runCatching {
        val sites = siteStore.items.value.filter { it.hostname.isNotBlank() }
        installTools(installDarkhttpd = false, installGit = false).let {
            if (!it.isSuccess) error(it.output.take(200))
        }
        // Each hostname gets a DNS route; a failing route echoes a FAIL marker instead of breaking
        // the && chain. With no hostname sites this is empty and the script goes straight to the
        // tunnel list.
        val creates = sites.joinToString(" ") {
            "cloudflared tunnel route dns brterminal-sites ${ShellQuoting.shellQuote(it.hostname)} || echo ${ShellQuoting.shellQuote("FAIL:${it.hostname}")};"
        }
        // The tunnel is created only when `tunnel info` fails. The JSON list that follows supplies
        // its id.
        val setup = shell.runScript(
            "cd /root/.cloudflared && (cloudflared tunnel info brterminal-sites >/dev/null 2>&1 || cloudflared tunnel create brterminal-sites >/dev/null) && $creates cloudflared tunnel list --name brterminal-sites --output json",
            timeoutMs = 180_000
        )
        // The first 36-character hex-and-dash id in the output is taken; if none is found, setup
        // fails with the first 200 characters of output.
        val id = Regex(""""id"\s*:\s*"([0-9a-f-]{36})"""").find(setup.output)?.groupValues?.get(1) ?: error(setup.output.take(200))
        // The first failed DNS route aborts setup before the config is written, naming that
        // hostname.
        Regex("FAIL:(\\S+)").find(setup.output)?.let { error("DNS: ${it.groupValues[1]}") }
        // Each hostname is routed to its local port, and the final rule without a hostname answers
        // 404 for anything else.
        val config = buildString {
            appendLine("tunnel: $id"); appendLine("credentials-file: /root/.cloudflared/$id.json"); appendLine("ingress:")
            sites.forEach {
                appendLine("  - hostname: ${it.hostname}"); appendLine("    service: http://127.0.0.1:${portFor(it)}")
            }
            appendLine("  - service: http_status:404")
        }
        shell.guestFile("/root/.cloudflared/brterminal-sites.yml").writeText(config)
        // Dropping the old process makes `restoreTunnels` start a new one that reads the new
        // config.
        cloudflaredProcess?.destroy()
        cloudflaredProcess = null
        restoreTunnels()
        localizedString(R.string.site_named_tunnel_active, sites.size)
    }

    /** Starts the named tunnel and its sites again, when they were set up before. */
    suspend fun restoreTunnels() {
        // Does nothing unless both the cloudflared login certificate and the generated config
        // exist.
        if (!shell.guestFile("/root/.cloudflared/cert.pem")
                .exists() || !shell.guestFile("/root/.cloudflared/brterminal-sites.yml").exists()
        ) return
        val sites = siteStore.items.value.filter { it.hostname.isNotBlank() }
        if (sites.isEmpty()) return
        // Sites that failed to start keep their ERROR status instead of being overwritten with a
        // URL below.
        val failed = HashSet<String>()
        sites.forEach { site ->
            val started = startSite(site, restart = false)
            if (!started.isSuccess && failed.add(site.id)) setStatus(
                site.id,
                SiteLink(
                    localizedString(R.string.site_error, started.output.take(160)),
                    ConnectionState.ERROR
                )
            )
        }
        if (cloudflaredProcess?.isAlive != true) {
            cloudflaredProcess =
                shell.startShell("exec cloudflared tunnel --no-autoupdate --config /root/.cloudflared/brterminal-sites.yml run")
            onChanged()
        }
        sites.forEach { if (it.id !in failed) setStatus(it.id, SiteLink("https://${it.hostname}", ConnectionState.URL)) }
        log.value = localizedString(R.string.site_named_tunnel_restored)
    }

    /**
     * Shows BUSY while a repo will be cloned or fetched, STARTING otherwise.
     */
    private suspend fun startQuickTunnel(site: Site) {
        setStatus(
            site.id,
            if (site.hasGitRepo()) SiteLink(localizedString(R.string.site_cloning), ConnectionState.BUSY)
            else SiteLink(localizedString(R.string.site_starting), ConnectionState.STARTING)
        )
        val started = startSite(site, restart = false)
        if (!started.isSuccess) {
            setStatus(
                site.id,
                SiteLink(
                    localizedString(R.string.site_error, started.output.take(160)),
                    ConnectionState.ERROR
                )
            )
            return
        }
        // Any previous quick tunnel for the site is killed, so each call yields a new
        // trycloudflare URL.
        tunnelProcesses.remove(site.id)?.destroy()
        val process = shell.startShell("exec cloudflared tunnel --no-autoupdate --url http://127.0.0.1:${portFor(site)}")
        tunnelProcesses[site.id] = process
        onChanged()
        // Publishes the quick tunnel URL once cloudflared prints it.
        thread(isDaemon = true) {
            // Every matching output line republishes the URL. Read errors after the process is
            // destroyed are swallowed, and the thread ends when the stream closes.
            runCatching {
                process.inputStream.bufferedReader().forEachLine { line ->
                    TUNNEL_URL_PATTERN.find(line)?.let { setStatus(site.id, SiteLink(it.value, ConnectionState.URL)) }
                }
            }
        }
    }

    /**
     * Polls once a second, 40 times. It returns on a URL or an error; on timeout it returns the
     * current status text, such as a starting message, or the timeout string.
     */
    private suspend fun waitForTunnelUrl(site: Site): String {
        for (attempt in 0 until 40) {
            val current = status.value[site.id]
            if (current != null && (current.kind == ConnectionState.URL || current.kind == ConnectionState.ERROR)) {
                return current.text
            }
            delay(1000)
        }
        return status.value[site.id]?.text ?: localizedString(R.string.site_tunnel_timeout)
    }

    private suspend fun pushSite(site: Site, message: String): String {
        if (!site.hasGitRepo()) return localizedString(R.string.site_push_needs_repo)
        // Credentials travel in an HTTP header set through `-c`, not in the remote URL.
        val auth = gitAuthConfig(site)
        val branch = site.gitBranch.trim()
        // Stages everything and commits only when something is staged, since `diff --cached
        // --quiet` exits 0 when nothing is. It then pushes HEAD to the given branch, or to the
        // same-named remote branch when none is set.
        val script = "cd ${ShellQuoting.shellQuote(site.getSiteRoot())} && git add -A && " +
                "(git diff --cached --quiet || git -c user.name=Codetor -c user.email=brterminal@localhost commit -q -m ${
                    ShellQuoting.shellQuote(message)
                }) && " +
                "git ${auth}push origin HEAD${if (branch.isEmpty()) "" else ":${ShellQuoting.shellQuote(branch)}"}"
        val result = shell.runScript(script, timeoutMs = 600_000)
        val output =
            if (site.gitToken.isBlank()) result.output else result.output.replace(site.gitToken, "***")
        return if (result.isSuccess) localizedString(R.string.site_pushed) else localizedString(
            R.string.site_error,
            output.take(300)
        )
    }

    /**
     * Output is masked the same way as in `pushSite`.
     */
    private suspend fun cloneOrFetchSite(site: Site): ExecResult {
        val auth = gitAuthConfig(site)
        val branch = site.gitBranch.trim()
        val dir = ShellQuoting.shellQuote(site.getSiteRoot())
        // An existing checkout is shallow-fetched and hard-reset to FETCH_HEAD, discarding local
        // changes; otherwise the repo is shallow-cloned, using the branch when one is set.
        val sync =
            "if [ -d $dir/.git ]; then cd $dir && git ${auth}fetch --depth 1 origin ${if (branch.isEmpty()) "HEAD" else ShellQuoting.shellQuote(branch)} && git reset --hard FETCH_HEAD; else git ${auth}clone --depth 1 ${if (branch.isEmpty()) "" else "-b ${ShellQuoting.shellQuote(branch)} "}${
                ShellQuoting.shellQuote(site.gitUrl.trim())
            } $dir; fi"
        // `GIT_TERMINAL_PROMPT=0` makes git fail rather than wait for credentials it cannot be
        // given.
        val script = "mkdir -p /root/sites; export GIT_TERMINAL_PROMPT=0; $sync"
        val result = shell.runScript(script, timeoutMs = 600_000)
        return if (site.gitToken.isBlank()) result
        else result.copy(output = result.output.replace(site.gitToken, "***"))
    }

    private suspend fun installTools(installDarkhttpd: Boolean, installGit: Boolean): ExecResult {
        // The arm64 cloudflared binary is downloaded only when missing, into a temporary name that
        // is moved into place, so a broken download never leaves an executable at the final path.
        val cloudflared = shell.runScript(
            "[ -x /usr/local/bin/cloudflared ] || { curl -fsSL -o /usr/local/bin/cloudflared.tmp https://github.com/cloudflare/cloudflared/releases/latest/download/cloudflared-linux-arm64 && chmod 755 /usr/local/bin/cloudflared.tmp && mv /usr/local/bin/cloudflared.tmp /usr/local/bin/cloudflared; }",
            timeoutMs = 300_000
        )
        if (!cloudflared.isSuccess) return cloudflared
        val packages = listOfNotNull(
            if (installDarkhttpd) "darkhttpd" else null,
            if (installGit) "git" else null,
        )
        // With no packages needed, the cloudflared result stands as the outcome.
        return if (packages.isEmpty()) cloudflared else shell.installPackages(packages.joinToString(" "))
    }

    companion object {
        val TUNNEL_URL_PATTERN = Regex("https://[a-z0-9-]+\\.trycloudflare\\.com")
        /**
         * Builds a Basic auth header from `x-access-token` and the token. The trailing space lets
         * it sit directly before the git subcommand, as in "git ${auth}push"; a blank token gives
         * "", so the command is plain "git push".
         */
        private fun gitAuthConfig(site: Site): String = if (site.gitToken.isBlank()) "" else {
            val credentials = "x-access-token:${site.gitToken}"
            val encoded =
                Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            "-c http.extraHeader=${ShellQuoting.shellQuote("Authorization: Basic $encoded")} "
        }
    }
}
