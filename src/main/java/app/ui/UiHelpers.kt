package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.bridge.ProotRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object UiHelpers {
    /** Runs [command] in the guest with [running] raised; its output lands in [output] and [scroll] counts up. */
    @Suppress("UNCHECKED_CAST")
    fun runCommand(
        scope: CoroutineScope,
        output: MutableState<*>,
        runner: ProotRunner,
        running: MutableState<*>,
        scroll: MutableIntState,
        command: String,
    ) {
        (running as MutableState<Boolean>).value = true
        scope.launch { ShellCommandCoroutine(scroll, runner, command, output as MutableState<String>, running)() }
    }
}
