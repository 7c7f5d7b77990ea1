package app.assistant

private fun summaryExtractor(owner: VoiceAssistant, text: String) {
    // Prefer the last line that starts with 🔊
    val line = text.lines().map { it.trim() }.lastOrNull { it.startsWith("🔊") }
    val script = if (line != null) {
        line.removePrefix("🔊").trim()
    } else {
        // Skip fenced code blocks and table rows, join the rest, keep whole sentences up to about 1500 characters
        text.lines()
            .fold(Pair(false, emptyList<String>())) { (inBlock, acc), l ->
                val trimmed = l.trimStart()
                // A fence line flips the in-block flag and is itself dropped.
                if (trimmed.startsWith("```")) return@fold Pair(!inBlock, acc)
                if (inBlock || trimmed.startsWith("|")) return@fold Pair(inBlock, acc)
                Pair(inBlock, acc + l)
            }.second
            .joinToString(" ")
            .trim()
            .let { cleaned ->
                val sentences = cleaned.split(Regex("(?<=[.!?])\\s+"))
                val take = StringBuilder()
                for (s in sentences) {
                    // The first sentence is always kept, even when it alone exceeds 1500
                    // characters.
                    if (take.length + s.length > 1500 && take.isNotEmpty()) break
                    take.append(s).append(' ')
                }
                take.toString().trim()
            }
    }
    // With no 🔊 line and only code or table rows, this speaks an empty string.
    owner.speak(script)
}

/** [summaryExtractor] as a launch block: speaks the summary of [text]. */
class SummaryExtractor(private val owner: VoiceAssistant, private val text: String, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = summaryExtractor(owner, text)
}
