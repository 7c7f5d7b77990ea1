package app.ui

import app.terminal.TerminalSessionManager
import app.bridge.ProotRunner
import app.setup2.LockManager
import app.site.Site
import app.ssh.Server
import app.ssh.ServerStore
import app.site.TunnelManager
import editorcontrol.EditorActions
import sh.codetor.App

// App's parts as the lowered screens reach them (they call them as functions, or by other names).
fun App.lock(): LockManager = lock

fun App.lockManager(): LockManager = lock

fun App.sessions(): TerminalSessionManager = sessions

fun App.tunnels(): TunnelManager = tunnels

fun App.fileSystem(): ProotRunner = env

fun App.serverStore(): ServerStore<Server> = servers

fun App.browserStore(): EditorActions = files

val TerminalSessionManager.sessions get() = tabsFlow

val TerminalSessionManager.activeSession get() = selectedTabFlow

val TunnelManager.tunnels get() = status

val TunnelManager.fileSystem: ProotRunner get() = shell

val ServerStore<Site>.sites get() = servers

val EditorActions.state get() = editorState

fun ProotRunner.file(path: String) = guestFile(path)

val LockManager.context get() = app

val Server.username: String get() = user
