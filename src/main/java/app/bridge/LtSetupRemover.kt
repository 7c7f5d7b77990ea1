package app.bridge

import app.setup2.tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.shellQuote

/** Removes guest tool [id] from the guest (its [app.setup2.ToolSpec.paths]), then takes it off the installer's list: no longer pending, its status dropped. */
class LtSetupRemover(private val host: ToolInstaller, private val id: String, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.runtime.runScript("rm -f " + tools.first { it.id == id }.paths.joinToString(" ") { it.shellQuote() }, 60_000L)
        host.setActive(id, false)
        host.state.update { it - id }
    }
}
