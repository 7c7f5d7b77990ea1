package app.editor

import java.io.InputStream
import net.schmizz.sshj.xfer.InMemorySourceFile

/** An SFTP upload's source: the caller's stream, named as the last segment of [path]; its length is unknown. */
class StreamSource(private val input: InputStream, private val path: String) : InMemorySourceFile() {
    override fun getName() = path.substringAfterLast('/')
    override fun getLength() = -1L
    override fun getInputStream() = input
}
