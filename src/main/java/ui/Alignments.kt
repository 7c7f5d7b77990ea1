package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

// The ui module's alignments and Modifier under the names the lowered files use.
typealias AlignmentSpec = Alignment.Horizontal

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val bottomEnd: Alignment = Alignment.BottomEnd
    @JvmField val center: Alignment = Alignment.Center
}

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}

object Modifiers {
    @JvmStatic fun then(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)

    @JvmStatic fun materialize(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

typealias Materializer = Modifiers

/** The platform composition locals under the minified name of their file: b is LocalContext. */
object PlatformLocals {
    @JvmField val b = androidx.compose.ui.platform.LocalContext
}
