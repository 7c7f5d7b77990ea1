package stringbuilders

object Builders {
    @JvmStatic fun startWith(first: String, second: String): StringBuilder = StringBuilder(first).append(second)

    @JvmStatic fun appendInt(value: Int, text: String): String = text + value
}
