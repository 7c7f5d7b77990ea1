package app.ui

import androidx.compose.runtime.MutableIntState
import app.bridge.Definition
import sh.codetor.App

internal class ConnectionToggleJob(
    private val connect: Boolean,
    private val app: App,
    private val host: Definition,
    private val counter: MutableIntState
) {
    suspend operator fun invoke() {
        val id = host.id
        if (!connect) app.services.stop(id)
        else app.services.start(id)
        // The counter is bumped only after the start or stop call returns.
        counter.intValue++
    }
}
