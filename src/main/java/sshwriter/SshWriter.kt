package sshwriter

import java.io.ByteArrayOutputStream
import java.math.BigInteger

/** Writes the SSH wire format: length-prefixed blocks and big integers. */
class SshWriter(unused: Int) {
    val buffer = ByteArrayOutputStream()

    fun writeBlock(bytes: ByteArray) {
        val length = bytes.size
        buffer.write(length ushr 24); buffer.write(length ushr 16); buffer.write(length ushr 8); buffer.write(length)
        buffer.write(bytes)
    }

    fun writeBigInteger(value: BigInteger) = writeBlock(value.toByteArray())
}
