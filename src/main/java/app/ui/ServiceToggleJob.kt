/*
 * Turns the SSH server on or off according to connect, then calls refreshKeepAlive after either
 * change.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

internal class ServiceToggleJob(private val connect: Boolean, private val app: App, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        if (connect) app.sshServer.enableSsh() else app.sshServer.stop()
        app.refreshKeepAlive()
    }
}
