package app.ui.input

import app.terminal.TerminalInputClient
import app.terminal.TerminalSessionManager
import androidx.compose.runtime.DisposableEffectResult

/** Kind 2: when the terminal view leaves, the manager forgets [client] if it is still the active one. */
class InputDisposable(private val manager: TerminalSessionManager, private val kind: Int, private val client: TerminalInputClient) :
    DisposableEffectResult {
    override fun dispose() {
        if (manager.activeClient === client) manager.activeClient = null
    }
}

/** Kind 5: when the terminal view leaves, it no longer keeps the screen on. */
class KeepScreenDisposable(private val client: TerminalInputClient, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        client.view.keepScreenOn = false
    }
}
