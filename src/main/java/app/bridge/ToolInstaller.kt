package app.bridge

import app.setup2.ToolSpec
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

enum class SetupState { QUEUED, RUNNING, DONE, FAILED }

data class SetupStatus(val state: SetupState, val log: String = "", val progress: Float? = null, val message: String? = null)

/**
 * The guest tool installer: ids run `lt-setup <id>` one at a time, in the order queued, once the
 * guest is ready. Queued ids are kept in [pendingFile], so an install cut short by the app's end
 * runs again at the next start.
 */
class ToolInstaller(
    val runtime: ProotRunner,
    val scope: CoroutineScope,
    private val linuxReady: StateFlow<Boolean>,
    private val pendingFile: File,
) {
    val state = MutableStateFlow<Map<String, SetupStatus>>(emptyMap())
    val statesView: StateFlow<Map<String, SetupStatus>> = state
    private val active = LinkedHashSet<String>()
    private val queue = Channel<String>(Channel.UNLIMITED)

    init {
        enqueue(runCatching { pendingFile.readLines() }.getOrDefault(emptyList()).filter { it.isNotBlank() })
        scope.launch {
            linuxReady.first { it }
            for (id in queue) coroutineScope { runLtSetup(this@ToolInstaller, id) }
        }
    }

    /** Queues each id not already queued or running. */
    fun enqueue(ids: List<String>) {
        for (id in ids) {
            if (synchronized(active) { id in active }) continue
            setActive(id, true)
            state.update { it + (id to SetupStatus(SetupState.QUEUED)) }
            queue.trySend(id)
        }
    }

    fun setActive(id: String, on: Boolean) = synchronized(active) {
        if (on) active.add(id) else active.remove(id)
        runCatching { pendingFile.writeText(active.joinToString("") { "$it\n" }) }
    }

    /** A tool counts as installed when every path it names exists in the guest. */
    fun isInstalled(tool: ToolSpec): Boolean = tool.paths.all { runtime.guestFile(it).exists() }
}

/** Follows `/tmp/lt-setup-<id>.log` while the install runs: its last line is the message, a trailing "NN%" the progress. */
internal suspend fun CoroutineScope.pollLtSetupLog(host: ToolInstaller, id: String) {
    val log = host.runtime.guestFile("/tmp/lt-setup-$id.log")
    while (isActive) {
        delay(1000L)
        val last = runCatching { log.readLines().lastOrNull { it.isNotBlank() } }.getOrNull() ?: continue
        val percent = Regex("(\\d{1,3})%").findAll(last).lastOrNull()?.groupValues?.get(1)?.toFloat()
        host.state.update { m ->
            val cur = m[id]?.takeIf { it.state == SetupState.RUNNING } ?: return@update m
            m + (id to cur.copy(message = last.trim(), progress = percent?.let { it / 100f } ?: cur.progress))
        }
    }
}
