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
        if (!connect) app.services.disconnect(id)
        else app.services.connect(id)
        // The counter is bumped only after the connect or disconnect call returns.
        counter.intValue++
    }
}
