package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * foundation-layout padding under its minified names. The trailing mask of j and l marks the sides left at
 * their default, which is 0 dp, so it changes nothing here.
 */
object b_2 {
    @JvmStatic fun g(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic fun j(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** The workspace tab column: as wide as its widest child (the chip), so the underline matches it. */
    @JvmStatic fun m(modifier: Modifier): Modifier = modifier.width(IntrinsicSize.Max)

    @JvmStatic fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
