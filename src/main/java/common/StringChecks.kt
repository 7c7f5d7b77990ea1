package common

object StringChecks {
    @JvmStatic fun startsWith(text: String, prefix: String): Boolean = text.startsWith(prefix)

    @JvmStatic fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object BlankChecks {
    @JvmStatic fun isBlank(text: String): Boolean = text.isBlank()
}
