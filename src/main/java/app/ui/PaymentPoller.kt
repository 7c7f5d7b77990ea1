package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sh.codetor.App

/**
 * Pays for a month of the plan: the backend's payment page opens in the browser, then the payment's
 * status is asked every 5 s for up to 10 minutes. [status] (already "wait") becomes "paid" once it is
 * paid, or "" when the backend refuses, the payment fails or time runs out, which shows the offer again.
 */
class PaymentPoller(
    private val status: MutableState<String>,
    private val context: Context,
    private val app: App,
    c: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val backend = app.backend
        val (url, id) = backend.createPayment(1) ?: return run { status.value = "" }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        repeat(120) {
            delay(5_000)
            when (backend.fetchPaymentStatus(id)) {
                "paid" -> return run { status.value = "paid" }
                // A failed request is asked again; a pending payment waits for the browser.
                "pending", null -> Unit
                else -> return run { status.value = "" }
            }
        }
        status.value = ""
    }
}
