package curvemath

import org.bouncycastle.math.ec.rfc7748.X448Field

/** BouncyCastle's X448 field arithmetic (16 limbs of 28 bits) in the argument order the X448 ladder uses. */
object Field448 {
    /** Seven little-endian bytes at [off] of [bytes] into limbs [limb] and [limb] + 1 of [z]. */
    fun decode(off: Int, limb: Int, bytes: ByteArray, z: IntArray) {
        var lo = 0
        for (i in 3 downTo 0) lo = (lo shl 8) or (bytes[off + i].toInt() and 0xff)
        var hi = 0
        for (i in 6 downTo 4) hi = (hi shl 8) or (bytes[off + i].toInt() and 0xff)
        z[limb] = lo and 0x0fffffff
        z[limb + 1] = (lo ushr 28) or (hi shl 4)
    }

    fun copy(xOff: Int, zOff: Int, x: IntArray, z: IntArray) = X448Field.copy(x, xOff, z, zOff)

    fun add(x: IntArray, y: IntArray, z: IntArray) = X448Field.add(x, y, z)

    fun sub(x: IntArray, y: IntArray, z: IntArray) = X448Field.sub(x, y, z)

    fun mul(x: IntArray, y: IntArray, z: IntArray) = X448Field.mul(x, y, z)

    fun mulSmall(y: Int, x: IntArray, z: IntArray) = X448Field.mul(x, y, z)

    fun sqr(x: IntArray, z: IntArray) = X448Field.sqr(x, z)

    fun inv(x: IntArray, z: IntArray) = X448Field.inv(x, z)

    fun condSwap(swap: Int, a: IntArray, b: IntArray) = X448Field.cswap(swap, a, b)

    fun reduce(z: IntArray, x: Int) {
        X448Field::class.java.getDeclaredMethod("reduce", IntArray::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(null, z, x)
    }

    fun encode(off: Int, bytes: ByteArray, x: IntArray) = X448Field.encode(x, bytes, off)
}
