package app.editor

import java.io.InputStream
import java.io.OutputStream

/** One file-manager backend (guest rootfs, SFTP or FTP); paths are absolute on that side. */
interface Storage {
    fun list(path: String): java.util.ArrayList<RemoteEntry>
    fun pwd(): String
    fun retrieve(stream: OutputStream, path: String)
    fun store(stream: InputStream, path: String)
    fun mkdir(path: String)
    fun delete(entry: RemoteEntry)
    fun close()
}
