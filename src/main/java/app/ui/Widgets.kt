/*
 * Exposes small composables, modifiers and fixed composable contents to Java screens as static
 * members and JvmField fields. Section and IconAction are private composable lambdas. They are
 * cast to their runtime function form, which takes the Composer and a changed int after the
 * declared parameters, and are called with the caller's composer. The defaults int is read bit by
 * bit to substitute defaults: for example, defaults 2 in section turns the modifier into null, and
 * Section then uses plain Modifier. Text helpers call M3Text.Text with fixed sizes and weights,
 * and packed Long colours become Color through color.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import lowered.LazyColumn
import lowered.M3Text
import sh.codetor.R
import units.TextUnits

// The app's small composables and modifiers as the lowered screens call them: the composables are written as
// composable lambdas and invoked with the caller's composer and $changed.

private fun color(packed: Long): Color = Color(packed.toULong())

/**
 * The cast is unchecked here, so a wrong type only shows as a ClassCastException where the result
 * is used or stored.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> lambda(block: Any): T = block as T

/**
 * A null modifier falls back to Modifier, and the column fills the width whichever modifier is
 * given.
 */
private val Section: @Composable (String, Modifier?, @Composable ColumnScope.() -> Unit) -> Unit = { title, modifier, content ->
    Column((modifier ?: Modifier).fillMaxWidth()) {
        // Palette colours are packed Longs; color reinterprets their bits as the unsigned value
        // that Color takes.
        Text(title, color = color(Palette.textSecondary), fontSize = 13.sp, fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(bottom = 8.dp))
        content()
    }
}

/**
 * A null tint means no explicit colour, so the icon takes LocalContentColor from the surrounding
 * composition.
 */
private val IconAction: @Composable (ImageVector, String, Boolean, Long?, () -> Unit) -> Unit = { icon, label, enabled, tint, onClick ->
    IconButton(onClick, enabled = enabled) {
        Icon(icon, label, tint = if (tint == null) LocalContentColor.current else color(tint))
    }
}

object Widgets {
    @JvmField val keyFontFamily: FontFamily = FontFamily.Monospace

    /** A titled column; $default bit 1: no modifier. */
    @JvmStatic fun section(title: String, modifier: Modifier?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        lambda<(String, Modifier?, Any, Composer, Int) -> Unit>(Section)(title, if (defaults and 2 != 0) null else modifier, content,
            composer, changed and 0x3fe)

    /** The brand line of the lock screen; $default bit 1: the accent colour. */
    @JvmStatic fun brandTitle(text: String, color: Long, bold: Boolean, size: Long, composer: Composer, changed: Int, defaults: Int) =
        M3Text.Text(text, null, if (defaults and 2 != 0) Palette.accent else color, size, null, if (bold) FontWeight.Bold else null,
            FontFamily.Monospace, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, changed and 0xe, 0, 0x1ff92)

    /**
     * Pads by the safe-drawing insets, which keeps content clear of system bars and display
     * cutouts.
     */
    @JvmStatic fun insetsPadding(modifier: Modifier): Modifier = modifier.safeDrawingPadding()

    /**
     * Casts the Java Function0 to the () -> Unit that clickable takes; the cast is unchecked, as
     * in BrowserWidgets.clickableItem.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun onTap(modifier: Modifier, onClick: Function0<*>): Modifier = modifier.clickable(onClick = onClick as () -> Unit)
}

object ModifierExtras {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/**
 * titleText ignores its style argument and sets 15sp semibold text with the overflow slot marked
 * Ellipsis. iconButton forces enabled when defaults has value 4 set and drops the tint when value
 * 8 is set, then wraps onClick in a Kotlin lambda and calls IconAction with changed 0. For
 * example, defaults 12 gives an enabled button in the content colour.
 */
object BrowserWidgets {
    /** The bold one-line title of the file browser; $default bit 3: the unused style slot. */
    @JvmStatic fun titleText(text: String, modifier: Modifier, color: Long, unused: Any?, composer: Composer, changed: Int, defaults: Int) =
        M3Text.Text(text, modifier, color, TextUnits.sp(15), null, FontWeight.SemiBold, null, 0L, null, null, 0L, 2 /* Ellipsis */,
            false, 1, 0, null, null, composer, changed and 0x3fe, 0, 0x1d7d0)

    /** An icon button; $default bit 2: enabled, bit 3: the content colour. */
    @JvmStatic fun iconButton(icon: ImageVector, label: String, enabled: Boolean, tint: Long, onClick: Function0<*>, composer: Composer,
        changed: Int, defaults: Int) =
        lambda<(ImageVector, String, Boolean, Long?, () -> Unit, Composer, Int) -> Unit>(IconAction)(icon, label,
            if (defaults and 4 != 0) true else enabled, if (defaults and 8 != 0) null else tint, { onClick.invoke(); Unit }, composer, 0)

    /**
     * Plain 12sp text in the given colour; the defaults int is not read, so every argument counts
     * as supplied.
     */
    @JvmStatic fun statusText(text: String, modifier: Modifier, color: Long, composer: Composer, changed: Int, defaults: Int) =
        M3Text.Text(text, modifier, color, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            changed and 0x3fe, 0, 0x1fff0)

    /**
     * Uses the same unchecked cast as Widgets.onTap.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun clickableItem(modifier: Modifier, onClick: Function0<*>): Modifier = modifier.clickable(onClick = onClick as () -> Unit)
}

/**
 * lazyColumn forwards every argument to LazyColumn.LazyList in order, inserting true as the fifth
 * argument, between reverseLayout and flingBehavior, and 0 as the last.
 */
object LazyLists {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * width is taken in dp, and the packed Long colour is unpacked as in the other helpers.
     */
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, color(color), shape)

    /** LazyList of a column; the recovered call dropped its isVertical argument. */
    @JvmStatic fun lazyColumn(
        modifier: Modifier?, state: androidx.compose.foundation.lazy.LazyListState?, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        reverseLayout: Boolean, flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?, userScrollEnabled: Boolean,
        beyondBoundsItemCount: Int, horizontalAlignment: androidx.compose.ui.Alignment.Horizontal?,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?, verticalAlignment: androidx.compose.ui.Alignment.Vertical?,
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?, content: Function1<*, *>, composer: Composer,
        changed: Int, changed1: Int,
    ) = LazyColumn.LazyList(modifier, state, contentPadding, reverseLayout, true, flingBehavior, userScrollEnabled, beyondBoundsItemCount,
        horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement, content, composer, changed, changed1, 0)
}

/** The scroll and result-launcher helpers of the file browser, as ComposeParcelSupport has them. */
object ComposeHelpers {
    /**
     * The three helpers delegate unchanged to ComposeParcelSupport; rememberScrollState and
     * rememberLauncher must run inside composition with the current composer.
     */
    @JvmStatic fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier = ComposeParcelSupport.horizontalScroll(modifier, state)

    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = ComposeParcelSupport.rememberScrollState(composer)

    @JvmStatic fun rememberLauncher(contract: ResultContract, onResult: Function1<*, *>, composer: Composer, changed: Int) =
        ComposeParcelSupport.rememberResultLauncher(contract, onResult, composer, changed)
}

// The fixed contents of buttons, dialogs and chips.
object UiSingletons {
    /**
     * Each field is built once, when its object initializes. The stored cast checks that the
     * composable lambda is a ComposableLambda, so a lambda of another class fails that
     * initialization. Lambdas that take a RowScope serve as button contents; the others take no
     * argument.
     */
    @JvmField val setupButtonLabel: ComposableLambda = lambda<ComposableLambda>(@Composable { _: RowScope -> Text(stringResource(R.string.setup_action)) })
    @JvmField val addSiteTitle: ComposableLambda = lambda<ComposableLambda>(@Composable { Text(stringResource(R.string.add_action)) })
    @JvmField val addSiteIcon: ComposableLambda =
        lambda<ComposableLambda>(@Composable { Icon(Icons.Filled.Add, stringResource(R.string.add_action)) })
}

/**
 * Each label reads its string resource when composed, so it follows the current locale.
 */
object UnlockLabels {
    @JvmField val unlock: ComposableLambda = lambda<ComposableLambda>(@Composable { _: RowScope -> Text(stringResource(R.string.unlock)) })
    @JvmField val biometricUnlock: ComposableLambda =
        lambda<ComposableLambda>(@Composable { _: RowScope -> Text(stringResource(R.string.lock_biometric_title)) })
    @JvmField val switchMethod: ComposableLambda =
        lambda<ComposableLambda>(@Composable { _: RowScope -> Text(stringResource(R.string.lock_biometric_title)) })
}

object SheetParts {
    /**
     * DragHandle with all its defaults, for a bottom sheet's dragHandle slot.
     */
    @JvmField val dragHandle: ComposableLambda = lambda<ComposableLambda>(@Composable { BottomSheetDefaults.DragHandle() })
}

object StaticContent {
    @JvmField val folderDialogTitle: ComposableLambda = lambda<ComposableLambda>(@Composable { Text(stringResource(R.string.new_folder)) })
    @JvmField val localItemLabel: ComposableLambda = lambda<ComposableLambda>(@Composable { Text(stringResource(R.string.files_local)) })
    /**
     * Both icons pass null as their content description, so they carry no spoken label.
     */
    @JvmField val localItemIcon: ComposableLambda = lambda<ComposableLambda>(@Composable { Icon(Icons.Filled.PhoneAndroid, null) })
    @JvmField val serverItemIcon: ComposableLambda = lambda<ComposableLambda>(@Composable { Icon(Icons.Filled.Dns, null) })
}
