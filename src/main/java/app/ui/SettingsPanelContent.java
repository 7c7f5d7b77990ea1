/*
 * Draws the settings panel's action button when enabled is true, and nothing otherwise. The button
 * is enabled only while loadingState holds false. Its click handler is a SettingsPanelClick over
 * scope, both states, app, onAction and context, cached in the composer. The button content is a
 * SettingsPanelIcon that reads loadingState.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lowered.M3Button;
import sh.codetor.App;

public final class SettingsPanelContent implements Function2 {
    public final boolean enabled;
    public final W3.c_2 scope;
    public final App app;
    public final Function0 onAction;
    public final Context context;
    public final O.a0_2 loadingState;
    public final O.a0_2 statusState;

    public SettingsPanelContent(boolean enabled, W3.c_2 scope, App app, Function0 onAction, Context context, O.a0_2 loadingState, O.a0_2 statusState) {
        this.enabled = enabled;
        this.scope = scope;
        this.app = app;
        this.onAction = onAction;
        this.context = context;
        this.loadingState = loadingState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        O.p_2 composer = (O.p_2) composerValue;
        // When the low two bits of the changed value are 2 and x() returns true, only L() runs. No
        // button is drawn and loadingState is not read.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else if (this.enabled) {
            O.a0_2 loadingState = this.loadingState;
            // Unboxing requires loadingState to hold a non-null Boolean. For example, true yields
            // a disabled button and false an enabled one.
            boolean buttonEnabled = !(Boolean) loadingState.getValue();
            composer.Q(-1488153975);
            // The non-short-circuit | runs all four checks every time. The two states are not
            // checked, so a new loadingState or statusState object keeps the earlier cached
            // SettingsPanelClick.
            boolean changed = composer.h(this.scope) | composer.h(this.app) | composer.f(this.onAction) | composer.h(this.context);
            Object onBarClicked = composer.G();
            // A handler is built when G() returns the empty marker, as on first composition, and
            // whenever changed is true. Otherwise the cached one is reused.
            if (changed || onBarClicked == Composer.Companion.getEmpty()) {
                onBarClicked = new SettingsPanelClick(this.scope, loadingState, this.statusState, this.app, this.onAction, this.context, 0);
                composer.a0(onBarClicked);
            }
            composer.p(false);
            M3Button.Button((Function0) onBarClicked, null, buttonEnabled, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-713090661, true, new SettingsPanelIcon(loadingState, 0), composer, 0), composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
