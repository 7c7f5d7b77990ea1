package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.AppTab
import app.ui.PaymentPoller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App

/** The screens' view model: it switches tabs, starts a purchase (its progress in [payment]), and its scope runs the screens' jobs. */
class Navigator(private val app: App, scope: CoroutineScope = app.scope, private val payment: MutableState<String> = mutableStateOf("")) : CoroutineScope by scope {
    fun navigateTo(tab: AppTab) = app.commandLimiter.navigateTo(tab)

    /** Pays for a month: [payment] shows "wait" while [PaymentPoller] opens the payment page and waits for the payment. */
    fun open(app: App, context: Context) {
        payment.value = "wait"
        launch { PaymentPoller(payment, context, app)(this) }
    }
}
