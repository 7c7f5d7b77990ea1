package app.editor

/** The protocol of a remote file connection, with its usual port. */
enum class EditorMode(val defaultPort: Int) { SFTP(22), FTP(21) }

typealias FileProtocol = EditorMode
