/*
 * Joins each byte as transform(byte).toString(), placing separator between entries.
 */
package arrays

object ArrayJoins {
    @JvmStatic fun joinToString(bytes: ByteArray, separator: String, transform: (Any?) -> Any?): String =
        bytes.joinToString(separator) { transform(it).toString() }
}
