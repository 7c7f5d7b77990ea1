package terminal

/** The extra-keys row's sticky Ctrl/Alt state (Y6.CommandResult) under the name the terminal screen uses. */
typealias CommandResult = Y6.CommandResult
