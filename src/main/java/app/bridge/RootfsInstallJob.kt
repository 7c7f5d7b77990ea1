package app.bridge

import android.system.Os
import app.setup2.AppLocale
import app.setup2.dnsServers
import java.io.File
import java.io.InputStream
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.Ref
import sh.codetor.R

// Unpacks the bundled rootfs (through [RootfsInstaller]) into a temporary folder, then
// moves it in place of the installed tree. Progress goes to [onProgress].
internal fun installRootfs(
    installer: RootfsInstaller,
    onProgress: (Float) -> Unit,
) {
    val paths = installer.shell
    // Extraction goes to an emptied rootfs.partial, so a failed extraction leaves the installed
    // rootfs untouched.
    val partial = File(paths.rootfs.parentFile, "rootfs.partial").apply { this.deleteRecursively(); mkdirs() }
    // The asset's size serves for the percentage; at least 1, so nothing divides by zero.
    val total =
        installer.app.assets.openFd("rootfs.tgz").use {
            it.length
        }.let {
            if (it < 1) {
                1L
            } else {
                it
            }
        }
    val read = Ref.LongRef()
    // Progress counts compressed bytes read from the asset, matching the asset length used as the
    // total.
    fun openRootfsStream(): InputStream = ProgressInputStream(read, onProgress, total, installer.app.assets.open("rootfs.tgz"))
    openRootfsStream().use { installer.extract(GZIPInputStream(it), partial) }
    // resolv.conf is deleted and written again; hosts, /root/.ssh and /tmp are prepared.
    File(partial, "etc/resolv.conf").run {
        // Deleting first makes a symlinked resolv.conf become a plain file instead of being
        // written through.
        delete()
        writeText(dnsServers.joinToString("") { "nameserver $it\n" })
    }
    File(partial, "etc/hosts").writeText("127.0.0.1 localhost\n::1 localhost ip6-localhost\n")
    File(partial, "root/.ssh").run { mkdirs(); Os.chmod(path, "700".toInt(8)) }
    // 1777 is world-writable with the sticky bit, the usual /tmp mode; 700 keeps .ssh owner-only.
    File(partial, "tmp").run { mkdirs(); Os.chmod(path, "1777".toInt(8)) }
    // The old rootfs is deleted and the new one moved into its place.
    paths.rootfs.deleteRecursively()
    // renameTo reports failure by returning false, so it is turned into an error here.
    if (!partial.renameTo(paths.rootfs)) {
        error(AppLocale.localizedString(R.string.rootfs_move_failed))
    }
    File(paths.rootfs, ".brterminal-version").writeText(
        installer.app.assets.open("rootfs.version").bufferedReader().use { it.readText() }.trim(),
    )
    installer.finishInstall()
    paths.runDir.mkdirs()
    onProgress(1f)
}
