package app.ui

import android.content.Context

/** The context action a site row's button runs: copy [text] to the clipboard, toasting [what]. */
object ContextActions {
    fun perform(context: Context, text: String, what: String) = copyToClipboard(context, text, what)
}
