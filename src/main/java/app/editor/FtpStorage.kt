/*
 * Implements Storage on an FTP server through one FTPClient that is connected, logged in and set
 * up while the object is built. Every later call sends its command on that shared connection. A
 * false result or a non-2xx reply becomes an IOException carrying the server's reply text. close()
 * ends the session and should come last, since nothing here reconnects.
 */
package app.editor

import app.setup2.AppLocale
import sh.codetor.R
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply

/**
 * FTP: UTF-8 idarə kanalı, passiv rejim, binary ötürmə.
 */
class FtpStorage(port: Int, host: String, user: String, password: String) : Storage {

    /**
     * Connects and logs in during construction. On a rejected greeting, a failed login or an I/O
     * error after connecting it disconnects before throwing, because close() can never be called
     * on an object that was not built.
     */
    private val client: FTPClient = FTPClient().apply {
        connectTimeout = 15_000
        // Set before connect so the control channel reads and writes path names as UTF-8.
        controlEncoding = "UTF-8"
        connect(host, port)
        if (!FTPReply.isPositiveCompletion(replyCode)) {
            disconnect()
            throw IOException(AppLocale.localizedString(R.string.etdr_connect_failed, replyString ?: ""))
        }
        try {
            if (!login(user, password)) {
                throw IOException(AppLocale.localizedString(R.string.etdr_auth_failed))
            }
            enterLocalPassiveMode()
            // Binary type sends file bytes unchanged, with no line-ending conversion.
            setFileType(FTP.BINARY_FILE_TYPE)
        } catch (e: IOException) { disconnect(); throw e }
    }

    override fun list(path: String): java.util.ArrayList<RemoteEntry> {
        val files = client.listFiles(path)
            .filterNot { it == null || it.name == "." || it.name == ".." }
        return java.util.ArrayList(files.map { f ->
            RemoteEntry(
                name = f.name,
                path = paths.FileNames.childPath(path, f.name),
                isDir = f.isDirectory,
                size = f.size,
                modified = f.timestamp?.timeInMillis ?: 0L,
            )
        })
    }

    /**
     * Falls back to / when the server's reply yields no path.
     */
    override fun pwd(): String = client.printWorkingDirectory() ?: "/"

    override fun retrieve(stream: OutputStream, path: String) {
        if (!client.retrieveFile(path, stream)) {
            throw IOException(AppLocale.localizedString(R.string.etdr_download_failed, client.replyString ?: ""))
        }
    }

    override fun store(stream: InputStream, path: String) {
        if (!client.storeFile(path, stream)) {
            throw IOException(AppLocale.localizedString(R.string.etdr_upload_failed, client.replyString ?: ""))
        }
    }

    override fun mkdir(path: String) {
        // sendCommand returns the numeric reply code, so a 2xx check decides success.
        if (!FTPReply.isPositiveCompletion(client.sendCommand("MKD", path))) {
            throw IOException(AppLocale.localizedString(R.string.etdr_mkdir_failed, client.replyString ?: ""))
        }
    }
    override fun delete(entry: RemoteEntry) {
        val reply = client.sendCommand(
            if (entry.isDir) "RMD" else "DELE",
            entry.path,
        )
        if (!FTPReply.isPositiveCompletion(reply)) {
            throw IOException(AppLocale.localizedString(R.string.etdr_delete_failed, client.replyString ?: ""))
        }
    }

    override fun close() {
        // Each step is wrapped separately so a failed logout still disconnects.
        runCatching { client.logout() }
        runCatching { client.disconnect() }
    }
}
