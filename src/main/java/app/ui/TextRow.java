/*
 * Draws one string in a composable slot, with mode choosing the form. Modes 0 to 3 run identical
 * code and show the string through M3Text.Text, leaving every other option null, zero or false.
 * Any other mode shows the filled Info icon at size 16 instead. Every branch first checks whether
 * composition can be skipped, and when it can, nothing is emitted.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.LoweredLayout;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lowered.M3Icon;
import lowered.M3Text;

public final class TextRow implements Function2 {
    public final int mode;
    public final String text;

    public TextRow(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // The composer cast happens inside each branch, so a value of the wrong type
                // throws only when that branch runs.
                Composer composer2 = (Composer) composer;
                // When the low two bits are 2 and composer.getSkipping() is true, only skipToGroupEnd() runs.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Only the text and the composer vary here. Every other argument is a fixed
                    // literal, so all four text modes render alike.
                    M3Text.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    M3Text.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    M3Text.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    M3Text.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Default covers every mode outside 0 to 3, including negatives, and draws the icon
            // form.
            default:
                Composer composer6 = (Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // In this branch the string is the second argument of Icon, next to the
                    // icon, and is not shown as text.
                    ImageVector icon = InfoKt.getInfo(Icons.Filled.INSTANCE);
                    // The tint passed to Icon is the static ThemeColors.defaultDuration value, the
                    // same on every call.
                    long tint = ThemeColors.defaultDuration;
                    // The modifier is built from Modifier.Companion and the fixed value 16 on every call.
                    Modifier modifier = LoweredLayout.size(Modifier.Companion, 16);
                    // An empty text still draws the icon, since the string only goes into Icon's
                    // second argument.
                    M3Icon.Icon(icon, this.text, modifier, tint, composer6, 3456, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
