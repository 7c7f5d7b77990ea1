package app.editor

import app.setup2.AppLocale
import editorcontrol.EditorActions
import sh.codetor.R

/** Replaces the current session with a fresh one and reloads its working directory. */
fun EditorActions.resetEditorCoroutine() {
    // Close failures are ignored so that a broken session cannot block the reset.
    runCatching { storage?.close() }
    storage = null
    storage = LocalStorage(executor)
    stateFlow.value = stateFlow.value.copy(connectedTo = AppLocale.localizedString(R.string.files_local))
    // Non-null here because it was assigned just above.
    refreshItems(storage!!.pwd())
}
