package app.ui

import sh.codetor.App

internal class ServiceToggleJob(private val connect: Boolean, private val app: App) {
    suspend operator fun invoke() {
        if (connect) app.sshServer.start() else app.sshServer.stop()
        // The keep-alive refresh runs after both start and stop.
        app.refreshKeepAlive()
    }
}
