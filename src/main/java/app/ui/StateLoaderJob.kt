/*
 * Copies whether sshd is running into the Boolean state once per call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import sh.codetor.App

internal class StateLoaderJob(private val app: App, private val state: MutableState<Boolean>) {
    suspend operator fun invoke() { state.value = app.sshServer.isSshdRunning() }
}
