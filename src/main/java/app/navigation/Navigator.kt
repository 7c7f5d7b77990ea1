package app.navigation

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.ui.ErrorInfo
import app.ui.PaymentPoller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App

/** The screens' view model: it switches tabs, starts a purchase, and its scope runs the screens' jobs. */
class Navigator(private val app: App, scope: CoroutineScope = app.scope) : CoroutineScope by scope {
    fun navigateTo(tab: ErrorInfo) = app.commandLimiter.navigateTo(tab)

    /** Pays for a month: [PaymentPoller] opens the payment page and waits for the payment. */
    fun open(app: App, context: Context) {
        launch { PaymentPoller(mutableStateOf("wait"), context, app)(this) }
    }
}
