package app.bridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Takes guest tool [id] off the installer's list: no longer pending, its status dropped. */
class LtSetupRemover(private val host: ServiceManager, private val id: String, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.setActive(id, false)
        host.state.update { it - id }
    }
}
