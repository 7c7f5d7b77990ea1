package handlers

/** Small shared lambdas: 4 formats a byte as two hex digits, 29 is the default lock-mode callback (does nothing). */
class SimpleLambda(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (variant) {
        4 -> "%02x".format(value as Byte)
        else -> Unit
    }
}
