/*
 * Wraps one refresh of the app's file repository as a suspending function that takes a coroutine
 * scope and does not use it.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

/**
 * Starts the connection attempt.
 */
internal class AutoConnector(private val app: App, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()
    suspend fun run() {
        val repo = app.files
        repo.refresh()
    }
}
