package strings

object Strings {
    @JvmStatic fun toUtf8(text: String): ByteArray = org.bouncycastle.util.Strings.toUTF8ByteArray(text)
}
