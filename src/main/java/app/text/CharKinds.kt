package app.text

object CharKinds {
    /** Whether [c] separates words when text is read aloud. */
    fun isSpacing(c: Char): Boolean = c.isWhitespace()
}
