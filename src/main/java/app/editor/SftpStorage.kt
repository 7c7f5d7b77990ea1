package app.editor

import app.setup2.AppLocale
import sh.codetor.R
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.sftp.FileMode

class SftpStorage(host: String, port: Int, user: String, keyFile: File?, password: String?, verifier: SftpHostKeyVerifier):
    Storage {
    val ssh = SSHClient().apply {
        // Added before connect, because the host key is checked during the handshake.
        addHostKeyVerifier(verifier)
        connectTimeout = 15_000
        connect(host, port)
        // The key file takes precedence. The password is used only when there is no key file, and
        // having neither throws. A failed sign-in disconnects before throwing, because close() can
        // never be called on an object that was not built.
        try {
            keyFile?.let { authPublickey(user, loadKeys(it.path)) }
                ?: authPassword(user, password ?: error(AppLocale.localizedString(R.string.etdr_no_auth)))
        } catch (e: Exception) { disconnect(); throw e }
    }
    // Uploads keep the remote file's mode: an in-memory source would otherwise set it to 0644.
    val sftp = try { ssh.newSFTPClient().apply { fileTransfer.preserveAttributes = false } } catch (e: Exception) { ssh.disconnect(); throw e }
    override fun list(path: String): java.util.ArrayList<RemoteEntry> {
        return java.util.ArrayList(sftp.ls(path)
            .filter { it.name != "." && it.name != ".." }.map { r-> RemoteEntry(
                r.name, r.path,
                r.attributes.type === FileMode.Type.DIRECTORY
                        || (r.attributes.type === FileMode.Type.SYMLINK && runCatching {
                    // A symlink counts as a directory only if its target stats as one. A broken
                    // link or a failed stat is treated as a file.
                    sftp.stat(r.path).type === FileMode.Type.DIRECTORY
                }.getOrDefault(false)),
                r.attributes.size, r.attributes.mtime * 1000L,
            ) })
    }
    override fun pwd(): String = sftp.canonicalize(".")
    override fun retrieve(stream: OutputStream, path: String) { sftp.get(path, StreamTarget(stream)) }
    override fun store(stream: InputStream, path: String) { sftp.put(StreamSource(stream, path), path) }
    override fun mkdir(path: String) { sftp.mkdir(path) }
    override fun delete(entry: RemoteEntry) { if (entry.isDir) sftp.rmdir(entry.path) else sftp.rm(entry.path) }
    /**
     * The SFTP channel closes before the SSH disconnect. A failure in one step does not skip the
     * other.
     */
    override fun close() { runCatching { sftp.close() }; runCatching { ssh.disconnect() } }
}
