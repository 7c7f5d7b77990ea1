package auth

import app.setup2.AppLocale

/** A string in the app's chosen language, outside composition. */
object ResourceStrings {
    @JvmStatic fun get(id: Int): String = AppLocale.localizedString(id)
}
