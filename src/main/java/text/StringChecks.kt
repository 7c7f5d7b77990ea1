package text

object StringChecks {
    fun isBlank(s: CharSequence): Boolean = s.isBlank()
}
