package app.editor

/** How a saved server's files are opened, with the protocol's usual port. */
enum class EditorMode(val defaultPort: Int) { SFTP(22), FTP(21) }
