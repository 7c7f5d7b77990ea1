/*
 * Fills a button slot. Mode 0 draws a button that runs action directly, is enabled only while
 * state holds false and uses KeyEditContent.icon as its content. Any other mode draws a button
 * with ThemeKeysContent.icon whose click runs a remembered FlagResetAction built from action and
 * state.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lowered.M3Button;

public final class ToolbarContent implements Function2 {
    public final int mode;
    public final Function0 action;
    public final MutableState state;

    public ToolbarContent(Function0 action, MutableState state, int mode) {
        this.mode = mode;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.mode) {
            case 0:
                Composer composer2 = (Composer) composer;
                // When the low two bits are 2 and composer.getSkipping() is true, only skipToGroupEnd() runs.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // state must hold a non-null Boolean, because the negation unboxes it and null
                    // throws NullPointerException. For example, true gives a disabled button.
                    M3Button.Button(this.action, null, !(Boolean) this.state.getValue(), null, null, null, null, null, null, KeyEditContent.icon, composer2, 805306368, 506);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The replace group wraps only the remembered-value lookup and is closed
                    // before Button runs, so it holds just the cached handler.
                    composer3.startReplaceGroup(-450484095);
                    Function0 action = this.action;
                    // The cached handler is rebuilt only when action changes. A different
                    // state keeps the old handler.
                    boolean changed = composer3.changed(action);
                    Object onBarClicked = composer3.rememberedValue();
                    if (changed || onBarClicked == Composer.Companion.getEmpty()) {
                        // FlagResetAction is built with kind 1 over the current action and state.
                        // That class decides what happens on click.
                        onBarClicked = new FlagResetAction(action, this.state, 1);
                        composer3.updateRememberedValue(onBarClicked);
                    }
                    composer3.endReplaceGroup();
                    // The enabled argument is the literal false in this branch, unlike mode 0, so
                    // state does not set this button's enabled flag.
                    M3Button.Button((Function0) onBarClicked, null, false, null, null, null, null, null, null, ThemeKeysContent.icon, composer3, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
