/*
 * Asks app.files to refresh with an SFTP EditorRequest built from the server, its stored port, and
 * null for both trailing arguments.
 */
package app.ui

import app.editor.FileProtocol
import app.editor.EditorRequest
import app.ssh.Server
import sh.codetor.App

class SftpRefreshCoroutine(
    private val app: App,
    private val item: Server,
) {
    suspend operator fun invoke() {
        val files = app.files
        files.refresh(EditorRequest(files, item, FileProtocol.SFTP, item.port, null, null))
    }
}
