/*
 * Stores the typed setting through the app's adb helper with retry, then clears the busy flag.
 * SaveSettingCoroutine exposes that as a coroutine block.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.tasks.StoreValueTask
import sh.codetor.App

suspend fun saveSetting(app: App, inputValue: MutableState<String>, busy: MutableState<Boolean>) {
    val adb = app.adb
    adb.runWithRetry(StoreValueTask(adb, inputValue.value, null, 2))
    // busy is reset only after runWithRetry returns, so a thrown exception leaves it true.
    busy.value = false
}

/** saveSetting as the job StartupAction launches. */
class SaveSettingCoroutine(
    private val app: App,
    private val inputValue: MutableState<String>,
    private val busy: MutableState<Boolean>,
    c: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = saveSetting(app, inputValue, busy)
}
