package app.ui

import app.ssh.Server
import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

/** A keyed server's SFTP connect, as the server list launches it. */
class ConnectTask(private val app: App, private val server: Server, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SftpRefreshCoroutine(app, server)()
}
