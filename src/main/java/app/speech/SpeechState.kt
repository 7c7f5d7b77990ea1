package app.speech

/**
 * The defaults are the idle state. SpeechController resets to SpeechState() on stop and builds a
 * fresh state on each start.
 */
data class SpeechState(
    val listening: Boolean = false,
    /** Live partial recognition — the word(s) moving through the pipeline. */
    val partial: String = "",
    /** User-readable failure reason, cleared on the next start. */
    val error: String? = null,
    /** Normalized mic level 0..1 for the visualizer. */
    val level: Float = 0f,
) {
    override fun toString(): String =
        "State(listening=$listening, partial=$partial, error=$error, level=$level)"
}
