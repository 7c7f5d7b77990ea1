package app.util

import app.setup2.AppLocale

/** Localized strings outside composition: [AppLocale.localizedString]. */
object AppStrings {
    fun get(id: Int): String = AppLocale.localizedString(id)
}
