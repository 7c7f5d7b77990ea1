package app.editor

import app.setup2.AppLocale
import editorcontrol.EditorActions

/** Replaces the current session with a fresh one and reloads its working directory. */
fun EditorActions.resetEditorCoroutine() {
    // Close failures are ignored so that a broken session cannot block the reset.
    runCatching { address?.close() }
    address = null
    address = LocalStorage(executor)
    stateFlow.value = stateFlow.value.copy(connectedTo = AppLocale.localizedString(2131689722))
    // Non-null here because it was assigned just above.
    refreshItems(address!!.pwd())
}
