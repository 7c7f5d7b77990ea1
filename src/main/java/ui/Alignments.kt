package ui

import androidx.compose.ui.Alignment

/** ui Alignment constants under the names the lowered code uses. */
object Alignments {
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val CENTER: Alignment = Alignment.Center
}
