/*
 * Holds the terminal palette as fixed Compose colours under capitalised names. It also maps many
 * other spellings onto those colours through getters that return the same value, so screens
 * written against different names share one palette.
 */
package app.ui

import androidx.compose.ui.graphics.Color

/** The app's terminal colours; the lower-case names are the spellings some screens use. */
object ThemeColors {
    val Background = Color(0xFF0B0F0C)
    val Surface = Color(0xFF131A15)
    val SurfaceVariant = Color(0xFF1C251F)
    val Foreground = Color(0xFFD8E6DC)
    val Muted = Color(0xFF7D8F82)
    val Green = Color(0xFF3DDC84)
    val Red = Color(0xFFFF5F56)
    val Yellow = Color(0xFFFFBD2E)
    val Border = Color(0xFF26332A)
    val FrameBorder = Color(0xFF2F4236)

    /**
     * Kotlin would give this getter and Background's the same JVM name, getBackground; JvmName
     * keeps them apart, and the same holds for each renamed alias below.
     */
    @get:JvmName("backgroundAlias") val background get() = Background
    @get:JvmName("surfaceAlias") val surface get() = Surface
    @get:JvmName("surfaceVariantAlias") val surfaceVariant get() = SurfaceVariant
    val accent get() = Green
    val textPrimary get() = Foreground
    val textSecondary get() = Muted
    /**
     * pressed has its own colour value rather than aliasing another entry.
     */
    val pressed = Color(0xFF2A3A30)

    @get:JvmName("AccentColor") val Accent get() = Green
    /**
     * OnAccent is stored once from Background at initialization, unlike the getter aliases.
     */
    val OnAccent = Background
    val Secondary get() = Muted
    val Track get() = SurfaceVariant
    val toolbar get() = Surface
    val text get() = Foreground
    val labelText get() = Muted
    val activeText get() = Foreground
    @get:JvmName("mutedAlias") val muted get() = Muted
    val dotColor get() = Green
    val ACCENT get() = Green
    val ERROR get() = Red
    val TRACK get() = SurfaceVariant
    val PRIMARY_TEXT get() = Foreground
    val SECONDARY_TEXT get() = Muted
    val ForegroundDim get() = Muted
    val IconTint get() = Foreground
    val Success get() = Green
    val Warning get() = Yellow
    val danger get() = Red
    val highlight get() = Green
    val positive get() = Green
    val neutral get() = Muted
    @get:JvmName("trackAlias") val track get() = SurfaceVariant

    /** The muted colour as the packed value lowered Java code passes for a default icon tint. */
    @JvmField
    val defaultDuration: Long = Muted.value.toLong()
}
