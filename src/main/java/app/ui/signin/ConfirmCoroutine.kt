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
