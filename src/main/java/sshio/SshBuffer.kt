/*
 * Each read takes a 4-byte big-endian length and then that many bytes, moving position past both.
 */
package sshio

import java.math.BigInteger

/** Reads the SSH wire format: length-prefixed blocks, strings and positive big integers. */
class SshBuffer(private val buffer: ByteArray) {
    var position = 0

    fun readBlock(): ByteArray {
        var length = 0
        // Bytes 00 00 01 02 give length 258.
        repeat(4) { length = length shl 8 or (buffer[position++].toInt() and 0xff) }
        // A negative length (top bit set) or one running past the end is rejected.
        require(length >= 0 && length <= buffer.size - position) { "not enough data for block" }
        return buffer.copyOfRange(position, position + length).also { position += length }
    }

    fun readString(): String = String(readBlock(), Charsets.UTF_8)

    fun readBigInteger(): BigInteger = BigInteger(1, readBlock())
}
