package app.ui

/** The main screen's tabs, in tab-bar order. */
enum class ErrorInfo { TERMINAL, SERVERS, KEYS, FILES, SITES, ADB, MCP, SETTINGS }

typealias AppScreen = ErrorInfo
