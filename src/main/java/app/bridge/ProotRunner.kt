package app.bridge

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs guest commands under proot in the installed rootfs. */
class ProotRunner(context: Context) {
    val rootfs = File(context.filesDir, "rootfs")
    val runDir = File(context.filesDir, "run")
    val filesPath: String = context.filesDir.path
    // The loader ships in the APK's native library folder; the proot.loader property points it at
    // another proot (a host's own).
    val loaderPath: String = System.getProperty("proot.loader") ?: File(context.applicationInfo.nativeLibraryDir, "libproot.so").path

    /** Host file behind a guest path: "/etc/hosts" is rootfs/etc/hosts. */
    fun guestFile(path: String) = File(rootfs, path.removePrefix("/"))

    /** proot's arguments after argv[0]: rootfs, binds, cwd, then [shell] run by /bin/sh (-l for a login shell). */
    fun buildArguments(shell: String, login: Boolean): List<String> =
        listOf("-0", "-r", rootfs.path, "-b", "/dev", "-b", "/proc", "-b", "/sys", "-w", "/root", "/bin/sh") +
            (if (login) listOf("-l", "-c", shell) else listOf("-c", shell))

    fun buildEnvironment(): Array<String> = arrayOf(
        "HOME=/root", "USER=root", "TERM=xterm-256color", "LANG=C.UTF-8", "PROOT_TMP_DIR=${runDir.path}",
        "PATH=/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin",
    )

    // proot ignores SIGTERM, which Process.destroy() sends; the shell in front turns it into SIGABRT, on which proot
    // kills all it runs and exits (SIGQUIT would too, but children inherit it blocked from the VM); the shell ends after it.
    // Its stdin and exit status stay the process's.
    private fun command(cmd: String) =
        ProcessBuilder(listOf("sh", "-c", "exec 3<&0; \"$0\" \"$@\" <&3 3<&- & trap 'kill -ABRT $!; wait $!' TERM; wait $!", loaderPath) +
            buildArguments(shellCommand(cmd), false))
            .directory(File(filesPath)).redirectErrorStream(true).apply {
                environment().clear()
                buildEnvironment().forEach { environment()[it.substringBefore('=')] = it.substringAfter('=') }
            }

    /** A long-running guest process; stderr comes merged into its stdout. */
    fun startShell(cmd: String): Process = command(cmd).start()

    /** Runs [script] to its end or [timeoutMs] (then it is ended as destroy() ends it); any failure is a failed result, never thrown. */
    suspend fun runScript(script: String, timeoutMs: Long): ExecResult = withContext(Dispatchers.IO) {
        runCatching {
            val out = File.createTempFile("exec", ".log")
            try {
                val process = command(script).redirectOutput(out).start()
                val done = process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)
                if (!done) { process.destroy(); process.waitFor() }
                ExecResult(if (done) process.exitValue() else -1, out.readText())
            } finally {
                out.delete()
            }
        }.getOrElse { ExecResult(-1, it.toString()) }
    }

    suspend fun installPackages(pkgs: String) = runScript("apk add -q $pkgs", 600_000L)

    /** Starts proot once so the first real command does not pay for it. */
    suspend fun ensureReady(timeoutMs: Long) = runScript("true", timeoutMs)

    companion object {
        // Android starts app processes with umask 077; guest files get the usual 022.
        fun shellCommand(cmd: String) = "umask 022; $cmd"
    }
}
