package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** ui Alignment constants under the names the lowered code uses. */
object Alignments {
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val CENTER: Alignment = Alignment.Center

    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val bottomEnd: Alignment = Alignment.BottomEnd
    @JvmField val center: Alignment = Alignment.Center
}

typealias AlignmentSpec = Alignment.Horizontal

object Modifiers {
    @JvmStatic fun then(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)

    @JvmStatic fun materialize(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = ModifierOps.materialize(composer, modifier)
}

typealias Materializer = Modifiers

/** The platform composition locals under the minified name of their file: b is LocalContext. */
object PlatformLocals {
    @JvmField val b = androidx.compose.ui.platform.LocalContext
}
