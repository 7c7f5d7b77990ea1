package actions

import androidx.compose.runtime.MutableState
import app.setup2.ToolSpec
import sh.codetor.App

/**
 * The tool list's buttons. Kind 5 (tool, 5, pending): asks to remove the tool, by putting its id in the
 * pending-removal state the confirmation reads. Kind 6 (app, 6, tool): queues the tool's install.
 */
class ClickCallback(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            5 -> (second as MutableState<Any?>).value = (first as ToolSpec).id
            else -> (first as App).toolInstaller.enqueue(listOf((second as ToolSpec).id))
        }
    }
}
