package app.ui

import android.content.Context

/** copyToClipboard(context, text, what) with the context as receiver. */
fun Context.copyToClipboard(text: String, what: String) = copyToClipboard(this, text, what)
