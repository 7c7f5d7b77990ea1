package app.assistant

/** A transcribed utterance. */
data class TextResult(val text: String) : VoiceResult {
    /**
     * Logs as "Text(...)" instead of the default "TextResult(...)".
     */
    override fun toString() = "Text(text=$text)"
}
