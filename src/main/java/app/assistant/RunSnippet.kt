/*
 * Immutable value wrapping one Snippet, with content-based equality and copy.
 */
package app.assistant

import app.ssh.Snippet

data class RunSnippet(val snippet: Snippet)
