/*
 * Deletes the account on the backend. Only on success does it run onRestart, reset and save the
 * preferences with no current entry, and recreate the Activity; a failed deletion raises the
 * unavailable flag.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import sh.codetor.App

class RestartCoroutine(
    private val app: App,
    private val onRestart: () -> Unit,
    private val context: Context,
    private val busy: androidx.compose.runtime.MutableState<Boolean>,
    private val unavailable: androidx.compose.runtime.MutableState<Boolean>
) {
    suspend fun run() {
        val deleted = app.backend.deleteAccount()
        // busy is cleared whether or not the deletion worked.
        busy.value = false
        if (!deleted) {
            unavailable.value = true
            return
        }
        onRestart()
        app.prefs.reset()
        app.prefs.setCurrent(null)
        app.prefs.save()
        (context as? Activity)?.recreate()
    }
}
