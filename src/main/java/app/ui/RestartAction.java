/*
 * A restart handler with two modes chosen by variant. Both modes first set the state to false and
 * end by recreating the Activity when the context is one. Variant 0 clears the current entry in
 * the app's settings store and saves it. Any other variant replaces all terminal sessions with one
 * new session.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import android.app.Activity;
import android.content.Context;
import app.setup2.SettingsStore;
import app.terminal.TerminalSessionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

public final class RestartAction implements Function0 {
    private final int variant;
    private final App app;
    private final Context context;
    private final MutableState state;

    public RestartAction(App app, Context context, MutableState state, int variant) {
        this.variant = variant;
        this.app = app;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The state is cleared before any other step, so it is already false if a later
                // prefs call throws.
                state.setValue(Boolean.FALSE);
                // The prefs calls run as flush, then setCurrent(null), then save, so the save comes
                // after the null is set.
                App app = this.app;
                app.getPrefs().flush();
                SettingsStore prefs = app.getPrefs();
                Activity activity = null;
                prefs.setCurrent(null);
                app.getPrefs().save();
                Context context = this.context;
                // A context that is not an Activity, such as an application context, skips
                // recreate, but the settings changes above still apply.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    activity.recreate();
                }
                return Unit.INSTANCE;
            // RestartDialog builds this class with variant 1; any value other than 0 lands here.
            default:
                state.setValue(Boolean.FALSE);
                App app2 = this.app;
                // All sessions are closed before a new tab opens with the default title and
                // command.
                app2.getSessions().closeAll();
                TerminalSessionManager sessions = app2.getSessions();
                Activity activity2 = null;
                sessions.createSession();
                Context context2 = this.context;
                if (context2 instanceof Activity) {
                    activity2 = (Activity) context2;
                }
                if (activity2 != null) {
                    activity2.recreate();
                }
                return Unit.INSTANCE;
        }
    }
}
