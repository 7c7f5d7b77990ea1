package app.editor

import app.setup2.AppLocale
import app.ssh.Server
import editorcontrol.EditorActions
import sh.codetor.R

/**
 * Connects the file manager to [server] over [mode] (SFTP with the server's key when it names one,
 * else [password]) and lists the remote start folder; the storage open before is closed once this one is up.
 */
class EditorRequest(
    private val repo: EditorActions,
    private val server: Server,
    private val mode: FileProtocol,
    private val port: Int,
    private val password: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Boolean {
    override suspend fun invoke() = repo.connectCoroutine {
        val storage = if (mode == FileProtocol.SFTP) {
            val key = if (server.keyName.isBlank()) null else repo.executor.guestFile("/root/.ssh/${server.keyName}")
            SftpStorage(server.host, port, server.user, key, password, SftpHostKeyVerifier(repo.knownHosts))
        } else FtpStorage(port, server.host, server.user, password.orEmpty())
        runCatching { repo.storage?.close() }
        repo.storage = storage
        repo.stateFlow.value = repo.stateFlow.value.copy(connectedTo = "${server.user}@${server.host}")
        repo.refreshItems(storage.pwd())
        AppLocale.localizedString(R.string.gosite_connected)
    }
}
