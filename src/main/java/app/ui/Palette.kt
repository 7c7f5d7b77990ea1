package app.ui

import androidx.compose.ui.graphics.Color

/** The app's colours, as the packed longs the lowered calls pass. */
object Palette {
    @JvmField val accent: Long = Color(0xFF22C55E).value.toLong()
    @JvmField val dotEmpty: Long = Color(0xFF3A3F47).value.toLong()
    @JvmField val error: Long = Color(0xFFEF4444).value.toLong()
    @JvmField val warning: Long = Color(0xFFF59E0B).value.toLong()
    @JvmField val keyBackground: Long = Color(0xFF1F242B).value.toLong()
    @JvmField val sheetBackground: Long = Color(0xFF15191E).value.toLong()
    @JvmField val surface: Long = Color(0xFF1A1E23).value.toLong()
    @JvmField val outline: Long = Color(0xFF2E343B).value.toLong()
    @JvmField val textPrimary: Long = Color(0xFFE6E8EB).value.toLong()
    @JvmField val textSecondary: Long = Color(0xFF9AA3AD).value.toLong()
}

typealias AppColors = Palette
