package app.ui

import app.setup2.AppLocale

/** Localized strings for the screens: [AppLocale.localizedString]. */
object UiStrings {
    fun get(id: Int): String = AppLocale.localizedString(id)
}
