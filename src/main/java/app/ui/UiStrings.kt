package app.ui

import app.setup2.AppLocale

/** Localized strings for the screens: [AppLocale.localizedString]. */
object UiStrings {
    fun get(id: Int): String = AppLocale.localizedString(id)
}

/** A status line of a progress panel, bold when it is the headline. */
@androidx.compose.runtime.Composable
fun StatusLine(text: String, bold: Boolean = false) {
    androidx.compose.material3.Text(
        text,
        color = ThemeColors.Foreground,
        fontWeight = if (bold) androidx.compose.ui.text.font.FontWeight.Bold else null,
    )
}
