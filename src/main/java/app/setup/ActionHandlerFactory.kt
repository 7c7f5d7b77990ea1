package app.setup

/** Gives the current app token, or null when not signed in. */
typealias ActionHandlerFactory = () -> String?
