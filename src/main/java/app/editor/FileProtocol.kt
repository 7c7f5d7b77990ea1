package app.editor

/** The protocol of a remote file connection, with its usual port. */
enum class FileProtocol(val defaultPort: Int) { SFTP(22), FTP(21) }
