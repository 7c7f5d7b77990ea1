package app.ui;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import sh.codetor.App;

/**
 * Dialog button content. Variant 0 builds RestartAction variant 0 with
 * ButtonLabels.resetSettingsLabel as its label. Any other variant builds RestartAction variant 1
 * with ComposableScreens.screenQ.
 */
public final class RestartDialog implements Function2 {
    private final int variant;
    private final App app;
    private final Context context;
    private final O.a0_2 state;

    public RestartDialog(App app, Context context, O.a0_2 state, int variant) {
        this.variant = variant;
        this.app = app;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        O.p_2 $composer = (O.p_2) obj;
        // obj2 may be any Number here, not only an Integer.
        int $changed = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // The body runs unless the low two bits of $changed equal 2 and $composer.x()
                // returns true; in that case only $composer.L() is called. Example: $changed 6
                // gives 6 & 3 = 2.
                if (($changed & 3) != 2 || !$composer.x()) {
                    $composer.Q(-965007303);
                    App app = this.app;
                    boolean tmp0_rcvr = $composer.h(app);
                    Context dialogContext = this.context;
                    // A new RestartAction is built when $composer.h reports true for app or
                    // context, or when the stored value is O.l_2.a. Otherwise the stored one is
                    // reused. state is not checked, so a new state alone keeps the old action.
                    boolean tmp1_rcvr = tmp0_rcvr | $composer.h(dialogContext);
                    Object value$iv = $composer.G();
                    if (tmp1_rcvr || value$iv == O.l_2.a) {
                        value$iv = new RestartAction(app, dialogContext, this.state, 0);
                        $composer.a0(value$iv);
                    }
                    Function0<Unit> restartApp = (Function0) value$iv;
                    $composer.p(false);
                    // 805306368 and 510 are passed through unchanged.
                    L.M0_2.g(restartApp, null, false, null, null, null, null, null, null, ButtonLabels.resetSettingsLabel, $composer, 805306368, 510);
                } else {
                    $composer.L();
                }
                return Unit.INSTANCE;
            default:
                if (($changed & 3) != 2 || !$composer.x()) {
                    $composer.Q(-1727437933);
                    App app2 = this.app;
                    boolean tmp0_rcvr2 = $composer.h(app2);
                    Context restartContext = this.context;
                    boolean tmp1_rcvr2 = tmp0_rcvr2 | $composer.h(restartContext);
                    Object value$iv2 = $composer.G();
                    if (tmp1_rcvr2 || value$iv2 == O.l_2.a) {
                        value$iv2 = new RestartAction(app2, restartContext, this.state, 1);
                        $composer.a0(value$iv2);
                    }
                    Function0<Unit> restartApp2 = (Function0) value$iv2;
                    $composer.p(false);
                    L.M0_2.g(restartApp2, null, false, null, null, null, null, null, null, ComposableScreens.screenQ, $composer, 805306368, 510);
                } else {
                    $composer.L();
                }
                return Unit.INSTANCE;
        }
    }
}
