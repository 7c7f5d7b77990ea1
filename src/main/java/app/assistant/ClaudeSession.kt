/*
 * A stored session's id, first prompt, project and modification time.
 */
package app.assistant

data class ClaudeSession(val id: String, val firstPrompt: String, val project: String, val mtime: Long)
