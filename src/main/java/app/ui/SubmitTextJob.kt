/*
 * Coroutine job that trims the stored text and passes it to the device's refresh call inside a
 * SubmitAction built with 0, the device and null.
 */
package app.ui

import editorcontrol.EditorActions as AdbDevice
import app.editor.SubmitAction
import kotlinx.coroutines.CoroutineScope

class SubmitTextJob(
    private val device: AdbDevice,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = text.trim()
        device.refresh(SubmitAction(0, device, query, null))
    }
}
