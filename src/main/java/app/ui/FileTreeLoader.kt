package app.ui

import kotlinx.coroutines.CoroutineScope
import sh.codetor.App

/** Loads the Files tab: the guest's own files when nothing is open, else the open folder again. */
class FileTreeLoader(private val app: App, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val files = app.files
        val state = files.stateFlow.value
        if (state.connectedTo == null) files.refresh() else files.refresh { files.refreshItems(state.path) }
    }
}
