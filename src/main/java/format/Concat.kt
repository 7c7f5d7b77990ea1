package format

/** String concatenation as the minified code outlines it. */
object Concat {
    fun surround(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    fun join(first: String?, second: String?): String = first + second
}
