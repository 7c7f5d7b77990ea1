package terminal

import app.terminal.TermTab

/** A terminal tab as the session sheet reads it: its id, title and the session running in it. */
typealias Session = TermTab

val TermTab.id: Int get() = tabId

val TermTab.process get() = session

/** The Claude session's usage figure, as the session sheet keys its refresh on it. */
data class Usage(val value: Int)
