/*
 * Builds a recent-conversation list from files on the device. scan lists the subdirectories of the
 * guest projects path, gathers the files JsonlFileFilter accepts, keeps the 30 most recently
 * modified, and readSession turns each into a ClaudeSession. Files with no usable first user
 * prompt are dropped, so fewer than 30 may come back.
 */
package app.assistant

import app.biometric.ClaudeSessions
import org.json.JSONObject
import java.io.File

/** On-device conversation scan. */
object SessionScanner {

    /**
     * Scans conversations under `/root/.claude/projects` and returns the most recent
     * as [ClaudeSession]s (capped at 30, newest first).
     */
    fun scan(context: ClaudeSessions): List<ClaudeSession> {
        // The projects directory is looked up through the ProotRunner held by the sessions object.
        val root = context.runner.guestFile("/root/.claude/projects")
        // A missing or unreadable directory gives null from listFiles, which orEmpty turns into an
        // empty list.
        val conversations = root.listFiles().orEmpty()
            .filter { it.isDirectory }
            .flatMap { it.listFiles(JsonlFileFilter())?.toList().orEmpty() }
            .sortedByDescending(File::lastModified)
            .take(30)
        return conversations.mapNotNull(::readSession)
    }

    /**
     * Any read failure yields null, so that file is skipped.
     */
    private fun readSession(file: File): ClaudeSession? = runCatching {
        var cwd: String? = null
        var firstPrompt: String? = null
        file.useLines { lines ->
            for (line in lines) {
                // Lines that are not valid JSON are skipped.
                val event = runCatching { JSONObject(line) }.getOrNull() ?: continue
                if (cwd == null) cwd = event.optString("cwd").takeIf(String::isNotBlank)
                if (firstPrompt == null && event.optString("type") == "user"
                    && !event.optBoolean("isMeta")) {
                    firstPrompt = ClaudeSessions.extractMessageText(event)
                }
                // Reading stops once both values are found, so long logs are not read to the end.
                if (cwd != null && firstPrompt != null) break
            }
        }
        val prompt = firstPrompt ?: return null
        // Text from the assistant note onward is cut: "fix build [voice assistant note…]" becomes
        // "fix build".
        val cleaned = prompt.substringBefore("[voice assistant note").trim()
        if (cleaned.isBlank()) return null
        // Whitespace runs become single spaces, the prompt is capped at 70 characters, and a
        // missing cwd falls back to /root.
        ClaudeSession(
            id = file.nameWithoutExtension,
            firstPrompt = cleaned.replace(Regex("\\s+"), " ").take(70),
            project = cwd ?: "/root",
            mtime = file.lastModified(),
        )
    }.getOrNull()
}
