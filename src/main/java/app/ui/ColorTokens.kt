package app.ui

/** ThemeColors as the packed colour values that lowered code passes. */
object ColorTokens {
    @JvmField val PRIMARY_TEXT: Long = ThemeColors.Foreground.value.toLong()
    @JvmField val SECONDARY_TEXT: Long = ThemeColors.Muted.value.toLong()
    @JvmField val ACCENT: Long = ThemeColors.Green.value.toLong()
    @JvmField val ERROR: Long = ThemeColors.Red.value.toLong()
    @JvmField val TRACK: Long = ThemeColors.SurfaceVariant.value.toLong()

    // The same colours as the source-form screens read them.
    val accent get() = ThemeColors.Green
    val muted get() = ThemeColors.Muted
    @get:JvmName("MutedColor") val Muted get() = ThemeColors.Muted
    val track get() = ThemeColors.SurfaceVariant
    val highlight get() = ThemeColors.Green
    val danger get() = ThemeColors.Red
    val Warning get() = ThemeColors.Yellow
    val Success get() = ThemeColors.Green
    val positive get() = ThemeColors.Green
    val neutral get() = ThemeColors.Muted
    val Foreground get() = ThemeColors.Foreground
    val ForegroundDim get() = ThemeColors.Muted
    val IconTint get() = ThemeColors.Foreground
}

/** ThemeColors as the packed colour values that lowered code passes. */
object Palette {
    @JvmField val SURFACE: Long = ThemeColors.Surface.value.toLong()
    @JvmField val BORDER: Long = ThemeColors.Border.value.toLong()
    @JvmField val TEXT: Long = ThemeColors.Foreground.value.toLong()
    @JvmField val SUBTLE: Long = ThemeColors.Muted.value.toLong()
}
