package app.bridge

import android.os.FileObserver
import java.io.File
import kotlinx.coroutines.launch

/**
 * Watches the bridge inbox: each request file (a name not starting with ".") is read, deleted and
 * answered by a ResponseWriter under the same name in the outbox. An empty file is left for its
 * next write event.
 */
@Suppress("DEPRECATION")
class DirectoryWatcher(private val bridge: CommandBridge, private val dir: File) :
    FileObserver(dir.path, CLOSE_WRITE or MOVED_TO or MODIFY) {

    override fun onEvent(event: Int, path: String?) {
        if (path == null || path.startsWith(".")) return
        val file = File(dir, path)
        val command = runCatching { file.readText() }.getOrNull()?.trim()
        if (command.isNullOrEmpty()) return
        file.delete()
        bridge.scope.launch { ResponseWriter(bridge, path, command).run() }
    }
}
