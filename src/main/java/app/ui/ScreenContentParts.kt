package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import sh.codetor.App

// The names the screen bodies of ScreenContentLambda use, pointed at the app's theme and widgets.

val ChipBackground get() = ThemeColors.SurfaceVariant
val AccentColor get() = ThemeColors.Green
val PrimaryTextColor get() = ThemeColors.Foreground
val SecondaryTextColor get() = ThemeColors.Muted
/** The delete action's tint, as the packed colour lowered code passes. */
val EmphasisColor: Long = ThemeColors.Red.value.toLong()
val AppFontFamily get() = TerminalFontFamily

typealias ContextTextCallback = OpenUrlAction
typealias ProfileCallback = ActionRunner
typealias LinkCallback = OpenPolicyAction

/** The bottom sheet's container: rounded top corners on the surface colour. */
fun sheetModifier(modifier: Modifier): Modifier =
    modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).background(ThemeColors.Surface)

/** The workspace sheet's header action: closes the sheet. */
class AppActionCallback(private val app: App, private val onDismiss: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = onDismiss()
}

/** The sheet's body below its header. */
fun SheetBody(modifier: Modifier, composer: Composer, changed: Int) = lowered.Spacer.Spacer(modifier, composer, changed)

/** A heading with the blinking cursor: PromptLine. */
fun TitleText(text: String, color: Long, showCursor: Boolean, fontSize: TextUnit, composer: Composer, changed: Int, defaults: Int) =
    TerminalWidgets.PromptLine(text, color, showCursor, androidx.compose.material3.packedText(fontSize), composer, changed, defaults)

/** A secret value with its reveal toggle: PasswordField. */
fun SectionLabel(text: String, modifier: Modifier?, color: Long, trailing: Function2<*, *, *>?, composer: Composer, changed: Int, defaults: Int) =
    TerminalWidgets.PasswordField(text, modifier, color, trailing, composer, changed, defaults)

fun PlaceholderLabel(text: String, composer: Composer, changed: Int) = TerminalWidgets.SimpleText(text, composer, changed)

/** An icon action: LabeledButton. */
fun SettingsNavigationItem(icon: ImageVector, label: String, enabled: Boolean, color: Long, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    TerminalWidgets.LabeledButton(icon, label, enabled, color, onClick, composer, changed, defaults)

fun FooterText(text: String, modifier: Modifier?, color: androidx.compose.ui.graphics.Color, composer: Composer, changed: Int, defaults: Int) =
    TerminalWidgets.StyledText(text, modifier, color.value.toLong(), composer, changed, defaults)

fun SettingsLinkItem(icon: ImageVector, label: String, onClick: () -> Unit, composer: Composer, changed: Int) =
    TerminalWidgets.LinkRow(icon, label, onClick, composer, changed)
object AppFonts { val fontFamily get() = AppFontFamily }
