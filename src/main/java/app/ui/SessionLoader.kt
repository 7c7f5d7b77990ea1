package app.ui

import androidx.compose.runtime.MutableState
import app.assistant.SessionScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.codetor.App

/** Loads the session list off the main thread into [state]. */
suspend fun SessionLoader(app: App, state: MutableState<List<Any>?>) {
    val repo = app.claudeSessions
    // Scanning runs on the IO dispatcher. state stays null until it finishes, which SessionList
    // shows as the loading item.
    state.value = withContext(Dispatchers.IO) {
        SessionScanner.scan(repo)
    }
}
