/*
 * Runs a command through ProotRunner after sourcing /etc/profile, with stderr merged into stdout.
 * It then keeps the first 400 characters of output, clears running and increments counter.
 */
package app.ui

import app.bridge.ProotRunner
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ShellCommandCoroutine(
    private val counter: MutableIntState,
    private val prootRunner: ProotRunner,
    private val command: String,
    private val output: MutableState<String>,
    private val running: MutableState<Boolean>,
) {

    suspend operator fun invoke(): Unit {
        val result = prootRunner.runScript(". /etc/profile; $command 2>&1", 120000L)
        output.value = result.output.take(400)
        running.value = false
        counter.intValue = counter.intValue + 1
    }
}
