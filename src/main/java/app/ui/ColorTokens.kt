/*
 * ColorTokens and Palette expose ThemeColors entries in two forms: Long fields and colour getters.
 * The @JvmField Long fields are computed once, when their object is first initialized, so they
 * keep those values even if ThemeColors would later return something else. The getters in
 * ColorTokens read ThemeColors again on every access.
 */
package app.ui

/** ThemeColors as the packed colour values that lowered code passes. */
object ColorTokens {
    /**
     * ThemeColors.Foreground is converted to a Long here, and Palette.TEXT below is built from the
     * same entry, so both hold the same number.
     */
    @JvmField val PRIMARY_TEXT: Long = ThemeColors.Foreground.value.toLong()
    @JvmField val SECONDARY_TEXT: Long = ThemeColors.Muted.value.toLong()
    @JvmField val ACCENT: Long = ThemeColors.Green.value.toLong()
    @JvmField val ERROR: Long = ThemeColors.Red.value.toLong()
    @JvmField val TRACK: Long = ThemeColors.SurfaceVariant.value.toLong()

    // The same palette as colours, under the names the other screens use.
    val Foreground get() = ThemeColors.Foreground
    val ForegroundDim get() = ThemeColors.ForegroundDim
    val IconTint get() = ThemeColors.IconTint
    val Muted get() = ThemeColors.Muted
    val Success get() = ThemeColors.Success
    val Warning get() = ThemeColors.Warning
    val accent get() = ThemeColors.accent
    val danger get() = ThemeColors.danger
    val highlight get() = ThemeColors.highlight
    /**
     * Muted and muted would both compile to a JVM getter named getMuted, so this one is renamed
     * for Java callers to avoid the clash.
     */
    @get:JvmName("mutedAlias") val muted get() = ThemeColors.Muted
    val neutral get() = ThemeColors.neutral
    val positive get() = ThemeColors.positive
    val track get() = ThemeColors.track
}

/** ThemeColors as the packed colour values that lowered code passes. */
object Palette {
    @JvmField val SURFACE: Long = ThemeColors.Surface.value.toLong()
    @JvmField val BORDER: Long = ThemeColors.Border.value.toLong()
    @JvmField val TEXT: Long = ThemeColors.Foreground.value.toLong()
    @JvmField val SUBTLE: Long = ThemeColors.Muted.value.toLong()
    @JvmField val accent: Long = ThemeColors.Green.value.toLong()
    /**
     * dotEmpty is taken from Border, the same entry as BORDER, so an empty dot gets the border
     * colour.
     */
    @JvmField val dotEmpty: Long = ThemeColors.Border.value.toLong()
    @JvmField val error: Long = ThemeColors.Red.value.toLong()
    @JvmField val warning: Long = ThemeColors.Yellow.value.toLong()
    @JvmField val keyBackground: Long = ThemeColors.SurfaceVariant.value.toLong()
    @JvmField val sheetBackground: Long = ThemeColors.Surface.value.toLong()
    /**
     * These four copy fields declared above them, which works because initializers run in
     * declaration order; moving them above their sources would change what they read.
     */
    @JvmField val surface: Long = SURFACE
    @JvmField val outline: Long = BORDER
    @JvmField val textPrimary: Long = TEXT
    @JvmField val textSecondary: Long = SUBTLE
}

/**
 * AppColors is only another name for Palette, so both names refer to the same object and fields.
 */
typealias AppColors = Palette
