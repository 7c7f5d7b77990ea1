/*
 * Builds the app's dark, terminal-styled Compose look: a font family and typography, a Material
 * theme, and small reusable pieces such as a prompt line, a path breadcrumb, a hidden secret
 * field, card sections and a window frame. TerminalTheme installs the colors, shapes and
 * TerminalTypography that SimpleText and TitledSection read through MaterialTheme, so those need
 * to sit inside it, while StyledText, PromptLine and PathBreadcrumb set TerminalFontFamily
 * themselves. PromptLine and PathBreadcrumb size a BlinkingCursor from their font size, and
 * PathBreadcrumb turns each segment into a path piece through toSlug. Plain helpers at the end
 * copy text to the clipboard and paint a scanline background.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.setup2.AppLocale
import java.util.Locale
import java.util.regex.Pattern
import sh.codetor.R

/**
 * Four bundled font resources, one per weight; TerminalTypography, StyledText, PromptLine and
 * PathBreadcrumb all draw with this family.
 */
val TerminalFontFamily = FontFamily(
    Font(R.font.robotoregular, FontWeight.Normal),
    Font(R.font.robotomedium, FontWeight.Medium),
    Font(R.font.robotosemibold, FontWeight.SemiBold),
    Font(R.font.robotobold, FontWeight.Bold)
)

// Material typography switched to the terminal font; body styles keep the defaults.
val TerminalTypography: Typography = Typography().let { base ->
    val mono = { style: TextStyle -> style.copy(fontFamily = TerminalFontFamily) }
    // Headlines, titleLarge, titleMedium and labelLarge are also forced to SemiBold, while display
    // styles, titleSmall, labelMedium and labelSmall keep the base weights.
    base.copy(
        displayLarge = mono(base.displayLarge),
        displayMedium = mono(base.displayMedium),
        displaySmall = mono(base.displaySmall),
        headlineLarge = mono(base.headlineLarge).copy(fontWeight = FontWeight.SemiBold),
        headlineMedium = mono(base.headlineMedium).copy(fontWeight = FontWeight.SemiBold),
        headlineSmall = mono(base.headlineSmall).copy(fontWeight = FontWeight.SemiBold),
        titleLarge = mono(base.titleLarge).copy(fontWeight = FontWeight.SemiBold),
        titleMedium = mono(base.titleMedium).copy(fontWeight = FontWeight.SemiBold),
        titleSmall = mono(base.titleSmall),
        labelLarge = mono(base.labelLarge).copy(fontWeight = FontWeight.SemiBold),
        labelMedium = mono(base.labelMedium),
        labelSmall = mono(base.labelSmall)
    )
}

/**
 * Used by TitledSection and ColorSwatchRow for both the clip and the border, so the outline
 * follows the same 14dp corners as the clipped fill.
 */
val CardShape = RoundedCornerShape(14.dp)

@Composable
fun TerminalTheme(content: @Composable () -> Unit) {
    // Roles not listed keep the darkColorScheme defaults; surfaceContainerHigh and
    // surfaceContainerHighest are mapped so Material components that fill with those containers
    // match the card surfaces.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = ThemeColors.Green,
            onPrimary = ThemeColors.Background,
            primaryContainer = ThemeColors.Green,
            onPrimaryContainer = ThemeColors.Background,
            secondaryContainer = ThemeColors.SurfaceVariant,
            onSecondaryContainer = ThemeColors.Green,
            background = ThemeColors.Background,
            onBackground = ThemeColors.Foreground,
            surface = ThemeColors.Surface,
            onSurface = ThemeColors.Foreground,
            surfaceVariant = ThemeColors.SurfaceVariant,
            onSurfaceVariant = ThemeColors.Muted,
            surfaceTint = ThemeColors.Green,
            error = ThemeColors.Red,
            outline = ThemeColors.Border,
            outlineVariant = ThemeColors.Border,
            surfaceContainerHigh = ThemeColors.Surface,
            surfaceContainerHighest = ThemeColors.SurfaceVariant
        ),
        shapes = Shapes(
            extraSmall = RoundedCornerShape(8.dp),
            small = RoundedCornerShape(12.dp),
            medium = RoundedCornerShape(16.dp),
            large = RoundedCornerShape(20.dp),
            extraLarge = RoundedCornerShape(28.dp)
        ),
        typography = TerminalTypography
    ) {
        // Composed inside MaterialTheme, so every MaterialTheme read in the content sees this
        // scheme, these shapes and TerminalTypography.
        content()
    }
}

@Composable
fun BlinkingCursor(modifier: Modifier, width: Dp, height: Dp) {
    val context = LocalContext.current
    // With system animations turned off the cursor stays solid.
    val animationsEnabled = remember {
        // The setting falls back to 1 when absent, and 0 means animations are off; it is read once
        // and remembered, so a change made while the cursor is shown takes effect only after it
        // leaves and re-enters composition.
        Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f) > 0f
    }
    // The short-circuit means the transition is only created when animations are on; because
    // animationsEnabled is remembered, that branch stays the same across recompositions. The value
    // fades 1 to 0 and back in 530ms legs, and the 0.5 threshold turns it into hard on/off steps,
    // with the switch point set by the easing.
    val alpha = if (!animationsEnabled || rememberInfiniteTransition(label = "cursor").animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 530, easing = FastOutLinearInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "blink"
        ).value > 0.5f
    ) 1f else 0f
    // The alpha is applied to the fill color, so the box keeps its size and layout while blinking.
    Box(
        modifier = modifier
            .size(width, height)
            .background(ThemeColors.Green.copy(alpha = alpha))
    )
}

@Composable
fun SimpleText(text: String) {
    // bodySmall is a style TerminalTypography leaves on the default family, so this muted text
    // does not use TerminalFontFamily.
    Text(
        text = text,
        color = ThemeColors.Muted,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun LabeledButton(
    icon: ImageVector,
    label: String,
    enabled: Boolean = true,
    color: Color = ThemeColors.Green,
    onClick: () -> Unit
) {
    // The label is never drawn; it only becomes the icon's accessibility description.
    IconButton(
        onClick = onClick,
        enabled = enabled
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            tint = if (enabled) color else color.copy(alpha = 0.5f)
        )
    }
}

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.Foreground
) {
    // Fixed 12sp in the terminal family regardless of the theme's typography; PasswordField draws
    // its text through this.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontFamily = TerminalFontFamily
    )
}

@Composable
fun PromptLine(
    text: String,
    color: Color = ThemeColors.Foreground,
    showCursor: Boolean = false,
    fontSize: TextUnit = 16.sp
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "$ ",
            color = ThemeColors.Green,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TerminalFontFamily
        )
        // weight with fill = false lets long text shrink and wrap so the cursor stays in the row,
        // while short text keeps its own width and the cursor sits right after it.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TerminalFontFamily
        )
        if (showCursor) {
            // The sp number is reused as dp: at 16sp the cursor is 8dp wide and 16.8dp tall.
            BlinkingCursor(
                Modifier.padding(start = 3.dp),
                (fontSize.value * 0.5f).dp,
                (fontSize.value * 1.05f).dp
            )
        }
    }
}

@Composable
fun PathBreadcrumb(
    segments: ArrayList<String>,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 19.sp
) {
    // Merged semantics make this the spoken description instead of the styled path text. It is the
    // raw, unslugged last segment, the one highlighted, or "" for an empty list, which renders just "~/".
    val current = segments.lastOrNull() ?: ""
    // E.g. ["Settings", "Color Theme (Dark)"] becomes "~/settings/color-theme", with "settings"
    // and the slash muted and "color-theme" in the foreground color.
    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(color = ThemeColors.Green)) { append("~/") }
        segments.forEachIndexed { index, segment ->
            val isLast = index == segments.lastIndex
            withStyle(SpanStyle(color = if (isLast) ThemeColors.Foreground else ThemeColors.Muted)) {
                append(toSlug(segment))
            }
            // Separators go only between segments, so the text always ends on the highlighted
            // segment.
            if (!isLast) withStyle(SpanStyle(color = ThemeColors.Muted)) { append("/") }
        }
    }
    Row(
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = current },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One line with an ellipsis; fill = false keeps the trailing cursor visible when the path
        // is too long for the row.
        Text(
            text = annotated,
            modifier = Modifier.weight(1f, fill = false),
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TerminalFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        BlinkingCursor(
            Modifier.padding(start = 3.dp),
            (fontSize.value * 0.5f).dp,
            (fontSize.value * 1.05f).dp
        )
    }
}

@Composable
fun PasswordField(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.Foreground,
    trailing: @Composable () -> Unit = {}
) {
    // Saved through rememberSaveable, so the reveal choice survives configuration changes; each
    // field keeps its own flag, starting hidden.
    val revealed = rememberSaveable { mutableStateOf(false) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Blur only works on API 31+, older devices mask the text with bullets instead.
        val canBlur = Build.VERSION.SDK_INT >= 31
        // Bullets are capped at 24, so a 30-character value shows 24 bullets and an empty value
        // shows nothing.
        val display = if (!revealed.value && !canBlur) "•".repeat(minOf(text.length, 24)) else text
        val weighted = Modifier.weight(1f)
        var hidden: Modifier = Modifier
        if (!revealed.value && canBlur) {
            hidden = hidden.blur(8.dp)
        }
        StyledText(display, weighted.then(hidden), color)
        // The toggle icon shows VisibilityOff while revealed; its contentDescription is null, so
        // the button has no spoken label of its own.
        IconButton(onClick = { revealed.value = !revealed.value }) {
            Icon(
                imageVector = if (revealed.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                contentDescription = null
            )
        }
        // Placed after the toggle, at the row's end, for caller actions.
        trailing()
    }
}

@Composable
fun TitledSection(title: String, modifier: Modifier? = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // A null modifier falls back to Modifier. Clipping before background rounds the fill, and
    // padding comes last so content is inset inside the border.
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .clip(CardShape)
            .background(ThemeColors.Surface)
            .border(1.dp, ThemeColors.Border, CardShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Marked as a heading so accessibility services can jump between sections.
        Row(
            modifier = Modifier.semantics { heading() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("# ", color = ThemeColors.Green, style = MaterialTheme.typography.titleMedium)
            Text(title, color = ThemeColors.Foreground, style = MaterialTheme.typography.titleMedium)
        }
        // Content runs in the same Column, so it gets the 12dp spacing below the heading.
        content()
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier) {
    // Pulses between 0.35 and 0.75 alpha, 800ms each way; the Box has no content, so the caller's
    // modifier must give it a size.
    val alpha by rememberInfiniteTransition(label = "sk").animateFloat(
        initialValue = 0.35f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "a"
    )
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ThemeColors.SurfaceVariant.copy(alpha = alpha))
    )
}

/** A hint line, for the screens that show their hint text in the loading indicator's place. */
@Composable
fun LoadingIndicator(text: String) {
    // Same name as the pulsing overload, but it only draws the text with SimpleText.
    SimpleText(text)
}

// Terminal-style window: title bar with three dots, a divider, then the content.
@Composable
fun ColorSwatchRow(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The outer edge uses FrameBorder, while the divider under the dots uses Border.
    Column(
        modifier = modifier
            .clip(CardShape)
            .background(ThemeColors.Surface)
            .border(1.dp, ThemeColors.FrameBorder, CardShape)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Three 9dp circles at 85% alpha, in red, yellow, green order.
            listOf(ThemeColors.Red, ThemeColors.Yellow, ThemeColors.Green).forEach { color ->
                Box(modifier = Modifier.size(9.dp).clip(CircleShape).background(color.copy(alpha = 0.85f)))
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ThemeColors.Border))
        // Caller content gets 18dp padding and 10dp spacing inside the frame.
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = content
        )
    }
}

/**
 * A plain clickable with default indication, kept as an extension so call sites read alike.
 */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun copyToClipboard(context: Context, text: String, what: String) {
    // The non-null assertion throws if the system returns no clipboard service.
    val clipboard = context.getSystemService(ClipboardManager::class.java)!!
    // "brterminal" is only the clip's label; the copied content is text.
    val clip = ClipData.newPlainText("brterminal", text)
    clipboard.setPrimaryClip(clip)
    // The toast shows the caller's what string, shown after the clip is set.
    Toast.makeText(context, what, Toast.LENGTH_SHORT).show()
}

// Turns a title into a lowercase, hyphenated path segment without parenthesised parts.
fun toSlug(title: String): String {
    // The lazy match removes each group on its own, e.g. "Theme (Dark) v2 (beta)" becomes "Theme
    // v2"; whitespace before each "(" goes with it, and an unclosed "(" is left as is.
    val withoutParens = Pattern.compile("\\s*\\(.*?\\)").matcher(title).replaceAll("")
    // Lowercases in the app's resolved language, since some languages lowercase letters
    // differently, such as Turkish dotted and dotless I.
    val lower = withoutParens.trim().lowercase(Locale.forLanguageTag(AppLocale.resolveLanguage()))
    // Runs of whitespace, slashes and middle dots collapse into one hyphen, e.g. "color / theme"
    // becomes "color-theme".
    val hyphenated = Pattern.compile("[\\s/·]+").matcher(lower).replaceAll("-")
    // Strips hyphens at both ends, e.g. "docs/" gives "docs-" and then "docs"; an empty title
    // gives "".
    return hyphenated.trim('-')
}

/**
 * background comes before drawBehind in the chain, so the lines are painted over the flat color
 * but behind any content.
 */
fun Modifier.terminalBackground(): Modifier = background(ThemeColors.Background).drawBehind {
    // Faint horizontal scanlines
    val step = 3.dp.toPx()
    var y = 0f
    while (y < size.height) {
        // White at 2% alpha over the background color, drawn edge to edge.
        drawLine(Color.White.copy(alpha = 0.02f), Offset(0f, y), Offset(size.width, y))
        y += step
    }
}
