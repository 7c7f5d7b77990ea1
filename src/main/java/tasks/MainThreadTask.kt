package tasks

import app.ui.SettingsUiUtils

/** Hands a font-retrieval failure to the callback on the main thread. */
class MainThreadTask(private val reason: Int, private val owner: SettingsUiUtils) : Runnable {
    override fun run() = owner.onStateChanged(reason)
}
