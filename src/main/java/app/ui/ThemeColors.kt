package app.ui

import androidx.compose.ui.graphics.Color

/** The app's dark palette, under the names its screens use (also read as [ColorTokens]). */
object ThemeColors {
    val Background = Color(0xFF0D1117)
    val Surface = Color(0xFF161B22)
    val SurfaceVariant = Color(0xFF21262D)
    val Border = Color(0xFF30363D)
    val Foreground = Color(0xFFE6EDF3)
    val Muted = Color(0xFF8B949E)
    val Accent = Color(0xFF58A6FF)
    val OnAccent = Color(0xFF0D1117)
    val Green = Color(0xFF3FB950)
    val Red = Color(0xFFF85149)
    val Yellow = Color(0xFFD29922)
    val Secondary = Muted
    val Track = SurfaceVariant
    val FrameBorder = Border
    @get:JvmName("background")
    val background = Background
    @get:JvmName("surface")
    val surface = Surface
    @get:JvmName("surfaceVariant")
    val surfaceVariant = SurfaceVariant
    val toolbar = Surface
    val pressed = Border
    val text = Foreground
    val textPrimary = Foreground
    val textSecondary = Muted
    val labelText = Muted
    val activeText = Foreground
    @get:JvmName("muted")
    val muted = Muted
    @get:JvmName("accent")
    val accent = Accent
    val dotColor = Accent
    val ACCENT = Accent
    val ERROR = Red
    val TRACK = SurfaceVariant
    val PRIMARY_TEXT = Foreground
    val SECONDARY_TEXT = Muted
    val ForegroundDim = Muted
    val IconTint = Foreground
    val Success = Green
    val Warning = Yellow
    val danger = Red
    val highlight = Accent
    val positive = Green
    val neutral = Muted
    @get:JvmName("track")
    val track = SurfaceVariant

    /** The default icon tint as the packed colour value lowered Java code passes. */
    @JvmField
    val defaultDuration: Long = Muted.value.toLong()
}

typealias ColorTokens = ThemeColors
