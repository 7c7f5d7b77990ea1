package app.ui

import androidx.compose.runtime.MutableState
import app.tasks.StoreValueTask
import sh.codetor.App

suspend fun saveSetting(app: App, inputValue: MutableState<String>, busy: MutableState<Boolean>) {
    val adb = app.adb
    // busy is cleared only after runWithRetry returns normally.
    adb.runWithRetry(StoreValueTask(adb, inputValue.value, null, 2))
    busy.value = false
}
