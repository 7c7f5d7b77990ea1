/*
 * Immutable value holding a single prompt string, compared by content.
 */
package app.assistant

data class AskClaude(val prompt: String)
