package services

import android.content.SharedPreferences
import app.bridge.Definition
import app.bridge.ProotRunner
import app.setup2.AppLocale
import app.setup2.services as serviceDefinitions
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import sh.codetor.R

/**
 * The guest daemons of SetupConfigKt.services: start runs the install step, then the daemon as a
 * long-lived guest process whose output goes to /tmp/service-<id>.log. `auto_<id>` in [prefs]
 * marks a service to start by itself.
 */
class ServiceManager(
    private val runner: ProotRunner,
    private val onChange: () -> Unit,
    val prefs: SharedPreferences,
) {
    val items: List<Definition> = serviceDefinitions
    val processes = ConcurrentHashMap<String, Process>()

    fun isRunning(id: String): Boolean = processes[id]?.isAlive == true

    suspend fun start(id: String): String {
        val def = items.firstOrNull { it.id == id } ?: return AppLocale.localizedString(R.string.service_unknown, id)
        if (isRunning(id)) return "${def.title}: running"
        val install = runner.runScript(def.install, 30 * 60_000L)
        if (!install.isSuccess) return "${def.title}: install failed (${install.exitCode})\n" + install.output.takeLast(400)
        val process = runner.startShell("exec >/tmp/service-$id.log 2>&1; ${def.command}")
        processes[id] = process
        onChange()
        thread(isDaemon = true, name = "service-$id") {
            process.waitFor()
            if (processes.remove(id, process)) onChange()
        }
        return "${def.title}: started"
    }

    fun stop(id: String): String {
        val def = items.firstOrNull { it.id == id } ?: return AppLocale.localizedString(R.string.service_unknown, id)
        val process = processes.remove(id) ?: return "${def.title}: stopped"
        process.destroy()
        onChange()
        return "${def.title}: stopped"
    }

    /** Starts each service marked auto-start (`auto_<id>`). */
    suspend fun startAuto() {
        for (def in items) if (prefs.getBoolean("auto_${def.id}", false)) start(def.id)
    }
}
