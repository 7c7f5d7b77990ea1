/*
 * Material3 Text, Icon and IconButton calls are adapted to the lowered M3Text, M3Icon and
 * M3IconButton entry points. Compose value types become primitives on the way: a Color becomes its
 * packed value as a Long, and a TextUnit becomes a Long from packed(). A TextOverflow becomes an
 * int from ordinalValue(). All other arguments, including the composer and the $changed and
 * $default ints, pass through unchanged.
 */
@file:JvmName("LoweredMaterial3")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import lowered.M3Icon
import lowered.M3IconButton
import lowered.M3Text

// material3 Text, Icon and IconButton in the lowered call shape (explicit composer, $changed and $default
// ints): they pass through to the library. Parameters under a $default bit are ignored by the library.

fun Text(
    text: String,
    modifier: Modifier? = null,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = null,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) = M3Text.Text(
    text, modifier, color.value.toLong(), fontSize.packed(), fontStyle, fontWeight, fontFamily, letterSpacing.packed(),
    textDecoration, textAlign, lineHeight.packed(), overflow.ordinalValue(), softWrap, maxLines, minLines, onTextLayout, style,
    composer, changed, changed1, changed2,
)

/**
 * The tint goes through as Color.value widened to Long, just as Text's color does.
 */
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier? = null,
    tint: Color = Color.Unspecified,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = M3Icon.Icon(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, changed1)

/**
 * The lowered IconButton takes one more argument between colors and content, and this wrapper
 * always passes null there.
 */
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier? = null,
    enabled: Boolean = true,
    colors: IconButtonColors? = null,
    content: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = M3IconButton.IconButton(onClick, modifier, enabled, colors, null, content, composer, changed, changed1)

/** A TextUnit as its packed value: the unit type in the high word, the float bits in the low one. */
fun packedText(unit: TextUnit): Long = unit.packed()

/**
 * The unit goes in bits 32 and up (sp 1, em 2, anything else 0), and the float's raw bits go in
 * the low 32. For example, 14.sp gives 0x1_4160_0000. The mask stops a negative value's
 * sign-extended bits from overwriting the unit.
 */
private fun TextUnit.packed(): Long =
    (if (isSp) 1L shl 32 else if (isEm) 2L shl 32 else 0L) or (value.toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * Ellipsis maps to 2 and Visible to 3. Clip and every other overflow map to 1.
 */
private fun TextOverflow.ordinalValue(): Int = when (this) {
    TextOverflow.Ellipsis -> 2
    TextOverflow.Visible -> 3
    else -> 1
}
