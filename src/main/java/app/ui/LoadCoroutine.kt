package app.ui

import app.editor.FileProtocol
import app.editor.EditorRequest
import app.ssh.Server
import sh.codetor.App

/** Connects the file manager to [item] over [protocol] with the port and password the protocol dialog gave (SFTP: SftpConnectCoroutine). */
class LoadCoroutine(
    private val app: App,
    private val item: Server,
    private val protocol: FileProtocol,
    private val port: Int,
    private val password: String,
) {
    suspend operator fun invoke() {
        if (protocol == FileProtocol.SFTP) SftpConnectCoroutine(app, item, port, password)()
        else app.files.refresh(EditorRequest(app.files, item, protocol, port, password, null))
    }
}
