/*
 * Reads all four states inside invoke, so the emitted items reflect their values at that call. Row
 * composables share repo and onClick, and pinned rows also get handler and the selection and
 * expansion states.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.assistant.VoiceAssistant
import app.terminal.TerminalSessionManager

/** Lazy list content: the pinned sessions, a header item, then the sessions — a loading item
 *  while they are unknown, an empty item when there are none, else the first 8 and a
 *  show-all item until [showAllState] is set. */
class SessionList(
    val onClick: () -> Unit,
    val firstSessionsState: MutableState<List<Any>>,
    val selectedState: MutableState<Any?>,
    val expandedState: MutableState<Any?>,
    val sessionsState: MutableState<List<Any>?>,
    val showAllState: MutableState<Boolean>,
    val repo: VoiceAssistant,
    val handler: TerminalSessionManager,
) : (LazyListScope) -> Unit {
    override fun invoke(f_: LazyListScope) {
        val insight = firstSessionsState.value
        // Pinned rows are emitted even when the list is empty, giving zero items before the
        // header.
        f_.items(
            insight.size,
            ListItemKey(SessionKey(2), 29, insight),
            ListContentType(3, insight),
            composableLambdaInstance(-632812321, true, PinnedSessionRow(insight, handler, repo, onClick, selectedState, expandedState)),
        )
        f_.item(content = SessionListItems.header)

        val sessions = sessionsState.value
        when {
            // null means no load has finished yet; SessionLoader ends it by assigning the scanned
            // list.
            sessions == null -> f_.item(content = SessionListItems.loading)
            sessions.isEmpty() -> f_.item(content = SessionListItems.empty)
            else -> {
                // With 20 sessions and the flag off, 8 rows plus a show-all item appear; with
                // exactly 8 there is no show-all item, since 8 > 8 is false.
                val show = if (showAllState.value) sessions else sessions.take(8)
                f_.items(
                    show.size,
                    ListItemKey(SessionKey(3), 0, show),
                    ListContentType(4, show),
                    composableLambdaInstance(-632812321, true, SessionRow(show, repo, onClick, 1)),
                )
                if (!showAllState.value && sessions.size > 8) {
                    f_.item(null, null, composableLambdaInstance(-947543049, true, ShowAllRow(2, showAllState, sessions, false)))
                }
            }
        }
    }
}
