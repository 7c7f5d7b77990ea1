package status

/** A tool's install state. */
typealias SetupState = app.bridge.SetupState
