package app.assistant

/** What one recording turned into: [TextResult], [ErrorResult], [Cancelled] or [Silent]. */
sealed interface VoiceResult

/** The recording was stopped before it was transcribed. */
data object Cancelled : VoiceResult

/** Nothing was said. */
data object Silent : VoiceResult
