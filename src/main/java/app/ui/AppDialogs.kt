package app.ui

import android.content.Context

/** The dialog and toast helpers some screens call through this name. */
object AppDialogs {
    fun copyToClipboard(context: Context, text: String, what: String) = app.ui.copyToClipboard(context, text, what)
}
