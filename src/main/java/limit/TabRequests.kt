package limit

import app.ui.AppTab
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tab switch requests from outside the main screen (voice commands, jobs); the main screen collects [requests]. */
class TabRequests(capacity: Int) {
    private val flow = MutableSharedFlow<AppTab>(extraBufferCapacity = capacity, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val requests: SharedFlow<AppTab> = flow

    fun navigateTo(tab: AppTab) {
        flow.tryEmit(tab)
    }
}
