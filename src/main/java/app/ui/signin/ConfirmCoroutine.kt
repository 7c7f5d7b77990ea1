package app.ui.signin

import androidx.compose.runtime.MutableState
import sh.codetor.App

private suspend fun confirm(app: App, onProceed: () -> Unit, loading: MutableState<Boolean?>) {
    if (app.auto.startPairing()) {
        onProceed()
    }
    // Cleared whether or not pairing started; onProceed runs only on success.
    loading.value = false
}

/** [confirm] as the screens call it: starts pairing, then [onConfirmed]; [showDialog] is cleared. */
class ConfirmCoroutine(private val app: App, private val onConfirmed: () -> Unit, private val showDialog: MutableState<Boolean>) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() = confirm(app, onConfirmed, showDialog as MutableState<Boolean?>)
}
