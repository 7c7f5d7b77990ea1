/*
 * Immutable value wrapping one Server, with content-based equality and copy.
 */
package app.assistant

import app.ssh.Server

data class ConnectServer(val server: Server)
