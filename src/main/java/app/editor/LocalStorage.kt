package app.editor

import app.bridge.ProotRunner
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.io.path.deleteRecursively

/**
 * Yerli Linux rootfs. Yollar [ProotRunner] ilə guest yoluna çevrilir,
 * rootfs-dan kənara çıxan yol rədd edilir.
 */
class LocalStorage(val base: ProotRunner) : Storage {
    private val root: File = base.rootfs.canonicalFile
    /**
     * The path is compared in canonical form, so ".." or symlinks leading out of rootfs are
     * rejected.
     */
    private fun resolve(guestPath: String): File {
        val file = base.guestFile(guestPath)
        val f = file.canonicalFile
        // The separator suffix stops a sibling such as "rootfs2" from matching the prefix
        // "rootfs".
        require(f == root || f.path.startsWith(root.path + File.separator)) { "outside Linux: $guestPath" }
        return file
    }
    /**
     * listFiles returns null for a non-directory or unreadable path, which gives an empty list.
     */
    override fun list(path: String) = java.util.ArrayList((resolve(path).listFiles() ?: emptyArray()).map {
        RemoteEntry(it.name, paths.FileNames.childPath(path, it.name), it.isDirectory, if (it.isDirectory) 0L else it.length(), it.lastModified())
    })
    override fun pwd(): String = if (resolve("/var/www/projects").isDirectory) "/var/www/projects" else "/root"
    override fun retrieve(stream: OutputStream, path: String) { resolve(path).inputStream().use { it.copyTo(stream) } }
    override fun store(stream: InputStream, path: String) {
        val target = resolve(path)
        // Writing to a sibling and renaming keeps an existing target intact if the copy fails.
        val tmp = File(target.path + ".brt-tmp")
        tmp.outputStream().use { stream.copyTo(it) }
        check(tmp.renameTo(target)) {"rename failed" }
    }
    override fun mkdir(path: String) : kotlin.Unit {
        // mkdirs returns false when the directory already exists, so that case also fails.
        check(resolve(path).mkdirs()) { "mkdir failed" }
    }
    // A link is deleted itself, never the folder it points to, nor what links inside a folder point to.
    @OptIn(kotlin.io.path.ExperimentalPathApi::class)
    override fun delete(entry: RemoteEntry) { resolve(entry.path).toPath().deleteRecursively() }
    override fun close() {}
}
