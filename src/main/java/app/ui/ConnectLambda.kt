/*
 * Serves as the (port, password) connect callback: it clears the password state, launches
 * LoadCoroutine for this server and protocol, then switches screens.
 */
package app.ui

import app.editor.FileProtocol
import app.ssh.Server
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App

class ConnectLambda(
    private val scope: CoroutineScope,
    private val app: App,
    private val passwordState: MutableState<String?>,
    private val item: Server,
    private val protocol: FileProtocol
) : (Int, String) -> Unit {
    override fun invoke(
        port: Int,
        password: String
    ) {
        passwordState.value = null
        val app = app
        scope.launch { LoadCoroutine(app, item, protocol, port, password).invoke() }
        // This runs as soon as launch returns, so the files screen shows before loading finishes.
        app.commandLimiter.navigateTo(AppTab.FILES)
    }
}
