package app.terminal

import com.termux.terminal.TerminalSession

/** A terminal tab: one running proot shell and the [TerminalSession] that hosts it. */
data class TermTab(
    val tabId: Int,
    val title: String,
    val session: TerminalSession,
    /** Whether the tab's session has exited. */
    val finished: Boolean,
    /** Title the terminal reported, or null if none was set. */
    val liveTitle: String?,
) {
    /**
     * Overrides the generated toString and lists every field in declaration order, with the
     * session printed through its own toString.
     */
    override fun toString(): String =
        StringBuilder("TermTab(id=").append(tabId)
            .append(", title=").append(title)
            .append(", session=").append(session)
            .append(", finished=").append(finished)
            .append(", liveTitle=").append(liveTitle)
            .append(")")
            .toString()
}
