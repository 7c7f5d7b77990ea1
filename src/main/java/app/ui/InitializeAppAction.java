/*
 * Action that runs the app's auto task and then opens wireless debugging for the held Context;
 * variant 0 returns Unit, while any other variant returns openWirelessDebugging's result wrapped
 * in a t3.j_2.
 */
package app.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

public final class InitializeAppAction implements Function0 {

    public final int variant;
    public final App app;
    public final Context context;

    public InitializeAppAction(App app, Context context, int variant) {
        this.variant = variant;
        this.app = app;
        this.context = context;
    }

    @Override // Function0
    public final Object invoke() {
        // Both branches call getAuto().run() first, so it has returned before
        // openWirelessDebugging is called.
        switch (this.variant) {
            case 0:
                this.app.getAuto().run();
                KeyUtil.openWirelessDebugging(this.context);
                return Unit.INSTANCE;
            default:
                this.app.getAuto().run();
                Object openWirelessDebugging = KeyUtil.openWirelessDebugging(this.context);
                return new t3.j_2(openWirelessDebugging);
        }
    }
}
