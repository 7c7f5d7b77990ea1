package bytes

import org.bouncycastle.util.Pack

/** Big-endian ints and longs in a byte array (BouncyCastle's Pack). */
object ByteIo {
    fun writeInt(bytes: ByteArray, value: Int, offset: Int) = Pack.intToBigEndian(value, bytes, offset)

    fun writeLong(bytes: ByteArray, value: Long, offset: Int) = Pack.longToBigEndian(value, bytes, offset)

    fun readInt(offset: Int, bytes: ByteArray): Int = Pack.bigEndianToInt(bytes, offset)
}
