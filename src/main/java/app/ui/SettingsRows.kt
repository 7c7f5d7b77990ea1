/*
 * Gives the settings and screen rows short names for TerminalWidgets' buttons and texts, so row
 * code calls these wrappers instead. Every method hands its arguments, composer and flags
 * included, straight to one TerminalWidgets call and returns that call's result.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings rows' widgets: actionChip is LabeledButton, statusText StyledText, sectionLabel SimpleText. */
object SettingsRows {
    /**
     * color is a packed Long colour value rather than a Color object; changed and defaults are the
     * composer's flag words, passed on untouched.
     */
    fun actionChip(icon: ImageVector, label: String, enabled: Boolean, color: Long, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        TerminalWidgets.LabeledButton(icon, label, enabled, color, onClick, composer, changed, defaults)

    fun statusText(text: String, modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        TerminalWidgets.StyledText(text, modifier, color, composer, changed, defaults)

    fun sectionLabel(text: String, composer: Composer, changed: Int) = TerminalWidgets.SimpleText(text, composer, changed)
}

/** The screen rows' widgets: caption is StyledText, heading SimpleText. */
object SettingRows {
    /**
     * Unlike SettingsRows.statusText, this takes a nullable text.
     */
    fun caption(text: String?, modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        TerminalWidgets.StyledText(text, modifier, color, composer, changed, defaults)

    fun heading(text: String, composer: Composer, changed: Int) = TerminalWidgets.SimpleText(text, composer, changed)
}
