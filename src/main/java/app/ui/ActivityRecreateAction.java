/*
 * Runs one of two actions when invoked, chosen by kind. Kind 0 copies the String held in flagState
 * to the clipboard, together with a localized confirmation text. Every other kind resets flagState
 * to false and then recreates the activity.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import android.app.Activity;
import android.content.Context;
import app.setup2.AppLocale;
import kotlin.Unit;
import sh.codetor.R;
import kotlin.jvm.functions.Function0;

public final class ActivityRecreateAction implements Function0 {
    public final MutableState flagState;
    public final Context context;
    public final int kind;

    public ActivityRecreateAction(Context context, MutableState flagState, int kind) {
        this.kind = kind;
        this.context = context;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        MutableState flagState = this.flagState;
        Unit result = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                // For kind 0, flagState must hold a String; any other value throws
                // ClassCastException on this cast.
                String text = (String) flagState.getValue();
                TerminalComposablesKt.copyToClipboard(context, text, AppLocale.localizedString(R.string.copied));
                return result;

            case 1:
                flagState.setValue(Boolean.FALSE);
                // When context is not an Activity, only the flag is cleared and nothing is
                // recreated.
                Activity act1 = context instanceof Activity ? (Activity) context : null;
                if (act1 != null) {
                    act1.recreate();
                }
                return result;

            default:
                flagState.setValue(Boolean.FALSE);
                Activity act2 = context instanceof Activity ? (Activity) context : null;
                if (act2 != null) {
                    act2.recreate();
                }
                return result;
        }
    }
}
