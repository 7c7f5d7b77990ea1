package util

/** Quoting for command lines that the guest's shell runs. */
object ShellQuoting {
    /** Wraps [value] in single quotes; each ' inside becomes '\'' so the shell reads the value literally. */
    @JvmStatic
    fun shellQuote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}

fun String.shellQuote(): String = ShellQuoting.shellQuote(this)
