package app.ui

/** ThemeColors as the packed colour values that lowered code passes. */
object ColorTokens {
    @JvmField val PRIMARY_TEXT: Long = ThemeColors.Foreground.value.toLong()
    @JvmField val SECONDARY_TEXT: Long = ThemeColors.Muted.value.toLong()
    @JvmField val ACCENT: Long = ThemeColors.Green.value.toLong()
    @JvmField val ERROR: Long = ThemeColors.Red.value.toLong()
    @JvmField val TRACK: Long = ThemeColors.SurfaceVariant.value.toLong()
}

/** ThemeColors as the packed colour values that lowered code passes. */
object Palette {
    @JvmField val SURFACE: Long = ThemeColors.Surface.value.toLong()
    @JvmField val BORDER: Long = ThemeColors.Border.value.toLong()
    @JvmField val TEXT: Long = ThemeColors.Foreground.value.toLong()
    @JvmField val SUBTLE: Long = ThemeColors.Muted.value.toLong()
}
