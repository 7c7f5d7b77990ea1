package app.ui

import app.bridge.ProotRunner
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ShellCommandCoroutine(
    private val scrollState: MutableIntState,
    private val prootRunner: ProotRunner,
    private val command: String,
    private val readOnce: MutableState<String>,
    private val writeOnce: MutableState<Boolean>,
) {

    suspend operator fun invoke(): Unit {
        // Sourcing the profile first gives the command the login environment, and stderr is merged
        // into the captured output.
        val r = prootRunner.runScript(". /etc/profile; $command 2>&1", 120000L)
        // Only the first 400 characters of the output are kept.
        readOnce.value = r.output.take(400)
        writeOnce.value = false
        // Incrementing this counter changes state that readers observe.
        scrollState.intValue = scrollState.intValue + 1
    }
}
