package app.assistant

/** Something went wrong (with a localized, already human-readable [message]). */
data class ErrorResult(val message: String) : VoiceResult {
    /**
     * Logs as "Error(...)" instead of the default "ErrorResult(...)".
     */
    override fun toString() = "Error(message=$message)"
}
