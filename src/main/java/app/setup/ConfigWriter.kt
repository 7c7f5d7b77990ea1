package app.setup

import android.system.Os
import android.util.Log
import app.editor.EditorLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import sh.codetor.App

class ConfigWriter(private val app: App, private val kind: Int) {
    suspend operator fun invoke(param1: Any?): Any? {
        when (kind) {
            0 -> {
                app.refreshKeepAlive()
                return Unit
            }
            1 -> {
                val prefs = app.prefs
                if (prefs.selected() != null) {
                    app.assistant.tts.startDownload()
                    val editor = app.editor
                    if (!editor.stateFlow.value && !editor.ready) {
                        editor.ready = true
                        editor.scope.launch(Dispatchers.IO, block = EditorLoader(editor, null))
                    }
                }
                return Unit
            }
            2 -> {
                // Mirrors the configured sites into a JSON file inside the Linux environment.
                val registry = app.tunnels
                val array = JSONArray()
                for (site in registry.siteStore.items.value) {
                    val named = JSONObject().put("name", site.name).put("id", site.id.take(8))
                    val type = if (site.hasGitRepo()) "git" else if (!site.folder.isBlank()) "folder" else "port"
                    val dir = if (site.hasGitRepo()) site.getSiteRoot() else site.folder
                    val served = if (site.isRunnable()) site.getFolderPath() else ""
                    val entry = named
                        .put("type", type)
                        .put("dir", dir)
                        .put("served", served)
                        .put("port", registry.portFor(site))
                        .put("startCmd", site.startCmd)
                        .put("git", site.gitUrl)
                        .put("branch", site.gitBranch)
                        .put("hostname", site.hostname)
                    val link = registry.status.value[site.id]
                    array.put(entry.put("link", link?.text ?: ""))
                }
                try {
                    val statusFile = registry.shell.guestFile("/root/sites/sites.json")
                    val parent = statusFile.parentFile
                    if (parent != null) parent.mkdirs()
                    statusFile.writeText(array.toString(2))
                } catch (e: Throwable) {
                    // writing the sites file is best effort
                }
                return Unit
            }
            else -> {
                // Writes the saved servers as an SSH host file and includes it from the SSH config.
                val serverRegistry = app.servers
                val hostPath = app.env::guestFile
                val result = runCatching {
                    val usedAliases = HashSet<String>()
                    val content = StringBuilder()
                    content.append("# Codetor: servers saved in the app (generated, do not edit — change them in the app)\n\n")
                    for (server in serverRegistry.items.value) {
                        var alias = server.slug()
                        var idx = 2
                        while (!usedAliases.add(alias)) {
                            alias = "${server.slug()}-${idx}"
                            idx++
                        }
                        content.append(server.toSshConfig(alias))
                        content.append('\n')
                    }

                    val hostsFile = hostPath("/root/.ssh/brterminal_hosts")
                    val hostsParent = hostsFile.parentFile
                    if (hostsParent != null) hostsParent.mkdirs()
                    hostsFile.writeText(content.toString())

                    val sshConfig = hostPath("/root/.ssh/config")
                    val currentConfig = if (sshConfig.isFile) sshConfig.readText() else ""
                    val firstLines = currentConfig.lines()
                    val hasInclude = firstLines.any { it.trim() == "Include /root/.ssh/brterminal_hosts" }

                    if (firstLines.isEmpty() || !hasInclude) {
                        sshConfig.writeText("Include /root/.ssh/brterminal_hosts\n\n$currentConfig")
                    }

                    for (file in listOf(sshConfig, hostPath("/root/.ssh/brterminal_hosts"))) {
                        Os.chmod(file.path, Integer.parseInt("600", 8))
                    }
                }

                val exception = result.exceptionOrNull()
                if (exception != null) {
                    Log.w("Codetor", "ssh hosts", exception)
                }
                return Unit
            }
        }
    }
}
