package app.bridge

import android.util.Log
import app.setup2.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Runs `lt-setup <id>` in the guest; its output goes to a log in /tmp and it
// may take long. The status is RUNNING first, then DONE or FAILED.
internal suspend fun CoroutineScope.runLtSetup(host: ToolInstaller, id: String) {
    host.state.update {
        it + (id to SetupStatus(SetupState.RUNNING))
    }
    // The log file is followed in the background while the install runs.
    val pollJob = launch { pollLtSetupLog(host, id) }
    // The shell keeps lt-setup's exit code in rc, prints the last 2000 bytes of the log, then
    // exits with rc so the tail never hides a failure.
    val script =
        "BRT_LANG=${AppLocale.resolveLanguage()} " +
            "lt-setup $id > /tmp/lt-setup-$id.log 2>&1; rc=\$?; " +
            "tail -c 2000 /tmp/lt-setup-$id.log; exit \$rc"
    // The timeout is 90 * 60_000 ms, which is 90 minutes.
    val result = host.runtime.runScript(script, 90 * 60_000L)
    if (!result.isSuccess) {
        Log.w(
            "Codetor",
            "lt-setup $id alınmadı (${result.exitCode}): ${result.output.takeLast(600)}",
        )
    }
    // Polling ends once the script returns, before the final status is written.
    pollJob.cancel()
    host.setActive(id, false)
    host.state.update {
        it +
            (
                id to
                    SetupStatus(
                        if (result.isSuccess) SetupState.DONE else SetupState.FAILED,
                        result.output.takeLast(400),
                    )
            )
    }
}
