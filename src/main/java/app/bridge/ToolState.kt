package app.bridge

/** A guest tool's install status as the settings status list names it. */
typealias ToolState = SetupStatus

val ToolState.status: SetupState get() = state
