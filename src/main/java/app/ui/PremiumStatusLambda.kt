/*
 * Renders a premium status row with an icon, a title and a status line built from status and user.
 * Below the row it shows a progress line, a purchase button or a premium-required message. For a
 * trial with an expiry time, the status line counts down live from the app clock's flow. In
 * compact mode, availableState picks between a spinner (for "wait" or "checking") and a button
 * that calls vm.open.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sh.codetor.App
import sh.codetor.R

@Composable
fun PremiumStatusLambda(
    compact: Boolean,
    vm: Navigator,
    billingClient: App,
    context: Context,
    isActive: Boolean,
    status: String,
    user: UiState?,
    availableState: MutableState<String>
) {
    val icon = Icons.Filled.WorkspacePremium
    // isActive only changes colours; the text is chosen from status and user.
    val tint = if (isActive) ThemeColors.accent else ThemeColors.muted
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, modifier = Modifier.size(26.dp), tint = tint)
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(R.string.setup_premium_title),
                color = ThemeColors.labelText,
                fontSize = 12.sp
            )
            // "trial" is handled below; "paid" reads active only when user is non-null, "free"
            // reads inactive, and any other string reads unknown.
            Text(
                text = when (status) {
                    "trial" -> {
                        val end = user?.expiresAt
                        if (end == null) {
                            // With no expiry time the line falls back to a whole-day count, which
                            // is 0 when user is null.
                            val days = user?.daysLeft ?: 0
                            stringResource(R.string.premium_trial, days)
                        } else {
                            // Remaining trial time, updated as the app clock ticks
                            val clock = (LocalContext.current.applicationContext as App).clock.now
                            // Starts from the clock's current value and restarts collection
                            // whenever end changes, so each emitted time recomposes the countdown.
                            val now = produceState(initialValue = clock.value, end) {
                                clock.collect { value = it }
                            }.value
                            val remaining = end - now
                            // Negative time clamps to zero, then milliseconds become whole
                            // minutes; 90,061,000 ms is 1501 minutes, which gives 1 day, 1 hour
                            // and 1 minute.
                            val totalMinutes = ((if (remaining < 0L) 0L else remaining) / 60000L).toInt()
                            val days = totalMinutes / 1440
                            val hours = totalMinutes % 1440 / 60
                            val minutes = totalMinutes % 60
                            // Under a day the days field is dropped, so 59 minutes left shows as 0
                            // hours 59 minutes.
                            if (days > 0) {
                                stringResource(R.string.premium_trial_remaining_days, days, hours, minutes)
                            } else {
                                stringResource(R.string.premium_trial_remaining_hours, hours, minutes)
                            }
                        }
                    }

                    "paid" -> if (user != null) stringResource(R.string.premium_active)
                    else stringResource(R.string.premium_inactive)

                    "free" -> stringResource(R.string.premium_inactive)
                    else -> stringResource(R.string.premium_unknown)
                },
                color = if (isActive) ThemeColors.activeText else ThemeColors.muted,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
    if (compact) {
        // Both waiting values show a spinner; "wait" pairs it with the opened text and "checking"
        // with the checking text.
        if (availableState.value == "wait" || availableState.value == "checking") {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = ThemeColors.accent,
                    strokeWidth = 2.dp
                )
                Text(
                    stringResource(
                        when (availableState.value) {
                            "wait" -> R.string.premium_opened
                            else -> R.string.premium_checking
                        }
                    ),
                    color = ThemeColors.labelText,
                    fontSize = 13.sp
                )
            }
        } else {
            // Passes the App instance and context to vm.open; the button's content depends on
            // whether user is null.
            Button(
                onClick = { vm.open(billingClient, context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                PremiumButtonContent(user)
            }
        }
    } else {
        // Outside compact mode, a premium-required message replaces both the button and the
        // progress line.
        AppDialogs.showMessage(stringResource(R.string.premium_required))
    }
}
