package terminal

/** The extra-keys row's sticky Ctrl/Alt state (app.terminal.CommandResult) under the name the terminal screen uses. */
typealias CommandResult = app.terminal.CommandResult
