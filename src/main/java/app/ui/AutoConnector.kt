package app.ui

import sh.codetor.App

/**
 * Dispara a tentativa de conexão.
 */
internal class AutoConnector(private val app: App) {
    suspend fun run() {
        val repo = app.files
        // Unlike ConnectionWatcher, refreshes at once, with no connection or busy check.
        repo.refresh()
    }
}
