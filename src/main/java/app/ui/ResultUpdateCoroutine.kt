/*
 * Runs a suspending action and publishes its outcome to four Compose states in a fixed order:
 * success flag, message text, busy flag cleared, then counter bumped.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.setup2.AppLocale
import sh.codetor.R

class ResultUpdateCoroutine(
    private val action: suspend () -> Result<String>,
    private val successState: MutableState<Boolean?>,
    private val messageState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val counter: MutableIntState,
) {
    suspend operator fun invoke() {
        val result = action()
        successState.value = result.isSuccess
        messageState.value = result.fold(
            onSuccess = { "✓ $it" },
            onFailure = { AppLocale.localizedString(R.string.action_failed, it.message.orEmpty()) },
        )
        busyState.value = false
        // Rises once per run, so two runs with identical outcomes still change observable state.
        counter.intValue += 1
    }
}
