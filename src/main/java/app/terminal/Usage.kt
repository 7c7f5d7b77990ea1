package app.terminal

/** The Claude session's usage figure, as the session sheet keys its refresh on it. */
data class Usage(val value: Int)
