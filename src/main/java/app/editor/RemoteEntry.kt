package app.editor

/** Listelenən file/dir. */
data class RemoteEntry(
    val name: String,        // display ad
    val path: String,        // tam path
    val isDir: Boolean,
    val size: Long,          // byte
    val modified: Long,      // epoch ms
)
