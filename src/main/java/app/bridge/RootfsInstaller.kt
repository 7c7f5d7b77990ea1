package app.bridge

import android.content.Context
import app.setup2.linkTargets
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.PosixFilePermission
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream

/** Installs the bundled rootfs for [shell] and deploys the app's asset folders into it. */
class RootfsInstaller(val app: Context, val shell: ProotRunner) {
    /** The installed rootfs keeps the version of the asset it came from. */
    val isInstalled: Boolean
        get() = File(shell.rootfs, ".brterminal-version").let {
            it.exists() && it.readText() == app.assets.open("rootfs.version").bufferedReader().use { r -> r.readText().trim() }
        }

    fun install(onProgress: (Float) -> Unit = {}) = installRootfs(this, onProgress)

    /** Unpacks the tar [stream] into [dir], keeping modes and symlinks. */
    fun extract(stream: InputStream, dir: File) {
        val tar = TarArchiveInputStream(stream)
        while (true) {
            val entry = tar.nextTarEntry ?: break
            val file = File(dir, entry.name)
            file.parentFile?.mkdirs()
            when {
                entry.isDirectory -> file.mkdirs()
                entry.isSymbolicLink -> Files.createSymbolicLink(file.toPath(), Paths.get(entry.linkName))
                else -> file.outputStream().use { tar.copyTo(it) }
            }
            if (!entry.isSymbolicLink) chmod(file, entry.mode)
        }
    }

    /** Copies each asset folder of [linkTargets] into its guest folder with its mode. */
    fun finishInstall() {
        for ((folder, target, mode) in linkTargets) deploy(folder, shell.guestFile(target), mode.toInt(8))
    }

    private fun deploy(asset: String, dir: File, mode: Int) {
        for (name in app.assets.list(asset).orEmpty()) {
            val file = File(dir, name)
            if (app.assets.list("$asset/$name").isNullOrEmpty()) {
                dir.mkdirs()
                app.assets.open("$asset/$name").use { input -> file.outputStream().use { input.copyTo(it) } }
                chmod(file, mode)
            } else {
                deploy("$asset/$name", file, mode)
            }
        }
    }

    // rwx bits of [mode], highest first in PosixFilePermission's order (owner read ... others execute).
    private fun chmod(file: File, mode: Int) =
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermission.values().filterIndexed { i, _ -> mode and (256 shr i) != 0 }.toSet())
}
