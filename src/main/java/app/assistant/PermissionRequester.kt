package app.assistant

import androidx.activity.result.ActivityResultLauncher

/** Asks for one runtime permission through the screen's launcher. */
class PermissionRequester(private val launcher: ActivityResultLauncher<String>) {
    fun request(permission: String) = launcher.launch(permission)
}
