package app.editor

import java.io.OutputStream
import net.schmizz.sshj.xfer.InMemoryDestFile

/** An SFTP download's destination: the caller's stream. */
class StreamTarget(private val out: OutputStream) : InMemoryDestFile() {
    override fun getLength() = 0L
    override fun getOutputStream() = out
    override fun getOutputStream(append: Boolean) = out
}
