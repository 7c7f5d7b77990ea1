/*
 * File-private value pairing an optional reply text with a required note.
 */
package app.assistant

private data class ClaudeStart(val reply: String?, val note: String)
