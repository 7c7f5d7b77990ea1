/*
 * Refreshes app.files with an SFTP EditorRequest carrying the caller's port and password instead of
 * the server's stored port.
 */
package app.ui

import app.editor.FileProtocol
import app.editor.EditorRequest
import app.ssh.Server
import sh.codetor.App

class SftpConnectCoroutine(
    private val app: App,
    private val item: Server,
    private val port: Int,
    private val password: String,
) {
    suspend operator fun invoke() {
        val files = app.files
        files.refresh(EditorRequest(files, item, FileProtocol.SFTP, port, password, null))
    }
}
