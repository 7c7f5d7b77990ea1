package limit

import app.ui.ErrorInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tab switch requests from outside the main screen (voice commands, jobs); the main screen collects [requests]. */
class CommandLimiter(capacity: Int) {
    private val flow = MutableSharedFlow<ErrorInfo>(extraBufferCapacity = capacity, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val requests: SharedFlow<ErrorInfo> = flow

    fun navigateTo(tab: ErrorInfo) {
        flow.tryEmit(tab)
    }

    fun report(tab: ErrorInfo) = navigateTo(tab)
    fun select(tab: ErrorInfo) = navigateTo(tab)
    fun navigate(tab: ErrorInfo) = navigateTo(tab)
}
