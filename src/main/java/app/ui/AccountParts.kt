package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.clock.ServerClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import sh.codetor.App
import sh.codetor.R

typealias Navigator = app.navigation.Navigator
typealias UiState = app.entitlement.Entitlement

// The plan's fields under the names the premium row and the payment panel read.
val UiState.expiresAt: Long? get() = expiresAtMs
val UiState.daysLeft: Int? get() = trialDaysLeft
val UiState.enabled: Boolean get() = paymentEnabled
val UiState.amount: Double get() = priceMonthly

/** The server clock as screens read it: [now] is renewed every 30 s while a screen collects it. */
class AppClock(clock: ServerClock, app: App) {
    val now: StateFlow<Long> = flow {
        while (true) {
            emit(clock.now)
            delay(30000L)
        }
    }.stateIn(app.scope, SharingStarted.WhileSubscribed(), clock.now)
}

val App.clock: AppClock get() = AppClock(backend.serverClock as ServerClock, this)

/** The purchase button's label, with the monthly price when the plan gives one. */
@Composable
fun RowScope.PremiumButtonContent(user: UiState?) {
    Text(if (user == null) stringResource(R.string.premium_buy) else stringResource(R.string.premium_buy_price, user.priceMonthly, user.currency))
}

/** The payment panel's button content: kind 1 is the purchase label of [uiState]. */
fun ComposeContent3(uiState: UiState, kind: Int): @Composable RowScope.() -> Unit = { PremiumButtonContent(uiState) }

/** A message line in place of a control the plan does not allow. */
@Composable
fun AppDialogs.showMessage(text: String) {
    Text(text, color = ThemeColors.Muted)
}
