package app.biometric

import app.bridge.ProotRunner
import org.json.JSONArray
import org.json.JSONObject

/** The guest runner that Claude's past sessions are read through (SessionScanner), and the text of their messages. */
class ClaudeSessions(@JvmField val runner: ProotRunner) {
    companion object {
        // Returns the trimmed text of the response's message, or null when it is empty or not plain text.
        @JvmStatic
        fun extractMessageText(response: JSONObject): String? {
            val message = response.optJSONObject("message")
            var result: String? = null
            if (message != null) {
                val content = message.opt("content")
                if (content != null) {
                    val text: String? = when (content) {
                        is String -> content
                        is JSONArray -> {
                            // Elements that are not objects are skipped. Only parts of type "text"
                            // are joined, with spaces, so an array without such parts joins to
                            // empty and yields null.
                            val parts = (0 until content.length()).mapNotNull { content.optJSONObject(it) }
                            parts.filter { it.optString("type") == "text" }
                                .joinToString(" ") { it.optString("text") }
                        }
                        else -> null
                    }
                    if (text != null) {
                        val trimmed = text.trim()
                        // Text starting with "<" or "Caveat:" is rejected like empty text.
                        if (trimmed.isNotEmpty() && !trimmed.startsWith("<") && !trimmed.startsWith("Caveat:")) {
                            result = trimmed
                        }
                    }
                }
            }
            return result
        }
    }
}
