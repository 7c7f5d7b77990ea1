package app.assistant

import kotlinx.coroutines.delay

/** Waits 65 ms per character of [text] plus 1.5 s, then runs [callback]. */
internal suspend fun delayedCallback(text: String, callback: PromptDone) {
    // For example, 20 characters wait 1500 + 20 × 65 = 2800 ms.
    delay(1500L + text.length * 65L)
    callback()
}
