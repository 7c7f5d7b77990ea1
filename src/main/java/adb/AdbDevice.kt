package adb

import android.util.Log
import app.bridge.ProotRunner

/**
 * The guest's adb client for wireless debugging of this phone at [address]. The adb server runs
 * as a long-lived guest process in [process]; the commands run through the guest shell.
 */
class AdbDevice(private val runner: ProotRunner, private val onChange: () -> Unit, val address: String) {
    @Volatile var process: Process? = null

    fun isRunning(): Boolean = process?.isAlive == true

    /** Starts the adb server once the guest has adb; does nothing while it runs or without adb. */
    suspend fun ensureAvailable() {
        if (isRunning()) return
        if (!runner.runScript("command -v adb", 30_000L).isSuccess) return
        process = runner.startShell("exec adb nodaemon server")
        onChange()
    }

    fun onStopped() {
        onChange()
    }

    /** Runs [cmd] in the guest and returns its output, or null when it could not run; [display] is what the log shows. */
    suspend fun runCommand(cmd: String, display: String): String? {
        Log.i("Codetor", display)
        return runCatching { runner.runScript(cmd, 60_000L).output.trim() }.getOrNull()
    }

    /** Runs [block] with the server up; when it throws, the server is started again and [block] retried once. */
    suspend fun <T> runWithRetry(block: suspend () -> T): T {
        ensureAvailable()
        return try {
            block()
        } catch (e: Exception) {
            process?.destroy()
            process = null
            ensureAvailable()
            block()
        }
    }

    suspend fun disconnect(): String? = runCommand("adb disconnect", "adb disconnect")

    suspend fun launchApp(pkg: String): String? =
        runCommand("adb shell monkey -p $pkg -c android.intent.category.LAUNCHER 1", "adb shell monkey -p $pkg 1")
}
