package app.settings

import app.setup2.pageUrl

/** A settings sheet as its callbacks see it: closing it runs [onDismiss]. */
class SettingsSheet(private val onDismiss: () -> Unit) {
    fun dismiss() = onDismiss()
}

/** The web page [page] in the language [lang] (app.setup2.pageUrl). */
fun buildPageUrl(page: String, lang: String?): String = pageUrl(page, lang)
