package app.bridge

import java.io.FilterInputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

// A stream that reports progress against the total size as it is read.
internal class ProgressInputStream(
    private val bytesRead: Ref.LongRef,
    private val onProgress: (Float) -> Unit,
    private val totalBytes: Long,
    stream: InputStream,
) : FilterInputStream(stream) {
    /**
     * Only positive counts advance the shared counter; end of stream (-1) reports nothing. 500 of
     * 1000 bytes reports 0.5.
     */
    override fun read(
        b: ByteArray,
        off: Int,
        len: Int,
    ): Int = super.read(b, off, len).also { n -> if (n > 0) { bytesRead.element += n
        onProgress(bytesRead.element.toFloat() / totalBytes)
    } }
}
