package app.setup

/** A change callback, e.g. App::refreshKeepAlive. */
typealias ActionDispatcher = () -> Unit
