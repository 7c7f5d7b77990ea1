package app.editor

/** The open-file descriptor callers name Settings2: a [RemoteEntry]. */
typealias Settings2 = RemoteEntry
