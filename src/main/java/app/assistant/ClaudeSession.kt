package app.assistant

/**
 * Value record; two sessions are equal only when all four fields match.
 */
private data class ClaudeSession(val id: String, val title: String, val cwd: String, val updatedMs: Long)
