package app.navigation

import android.content.Context
import app.ui.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App

/** The screens' view model: it switches tabs, starts a purchase, and its scope runs the screens' jobs. */
class Navigator(private val app: App, scope: CoroutineScope = app.scope) : CoroutineScope by scope {
    fun navigateTo(tab: ErrorInfo) = app.commandLimiter.navigateTo(tab)

    /** Starts a one-month payment and opens its page in the browser; a failed request opens nothing. */
    fun open(app: App, context: Context) {
        launch { app.backend.createPayment(1)?.let { app.openSite(it.first) } }
    }
}
