/*
 * Runs the Linux environment installer on the IO dispatcher and publishes the outcome to the app's
 * setup state.
 */
package app.setup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.codetor.App

class LinuxSetupTask(private val app: App) {

    suspend fun invoke() {
        val result = runCatching {
            // Progress values from the installer go through SettingsUpdater kind 1, which copies
            // them into the current setup state.
            val onProgress = SettingsUpdater(app, 1)
            withContext(Dispatchers.IO) { app.installer.install { onProgress(it) } }
        }

        if (result.isSuccess) {
            app.startServices()
            app.setupState.value = LinuxSetupState(ready = true, progress = 1.0f, error = null, running = false)
        }

        val fail = result.exceptionOrNull()
        // On failure the state is reset to not ready with zero progress, and the error falls back
        // to the exception's toString when its message is null.
        if (fail != null) {
            app.setupState.value = LinuxSetupState(ready = false, progress = 0.0f, error = fail.message ?: fail.toString(), running = false)
        }
    }
}
