/*
 * A chat entry recording its sender, its text and a handoff flag.
 */
package app.assistant

data class ChatMessage(val fromUser: Boolean, val text: String, val handoff: Boolean)
