package io

object Conversions {
    fun toText(bytes: ByteArray): String = bytes.decodeToString()
}
