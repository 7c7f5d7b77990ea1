package app.ui;

import android.content.Context;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lowered.M3Button;
import sh.codetor.App;

/**
 * Dialog button content. Variant 0 builds RestartAction variant 0 with
 * ComposableScreens.screenR as its label. Any other variant builds RestartAction variant 1
 * with ComposableScreens.screenQ.
 */
public final class RestartDialog implements Function2 {
    private final int variant;
    private final App app;
    private final Context context;
    private final androidx.compose.runtime.MutableState state;

    public RestartDialog(App app, Context context, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.app = app;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composerValue;
        // changedValue may be any Number here, not only an Integer.
        int $changed = ((Number) changedValue).intValue();
        switch (variant) {
            case 0:
                // The body runs unless the low two bits of $changed equal 2 and $composer.getSkipping()
                // returns true; in that case only $composer.skipToGroupEnd() is called. Example: $changed 6
                // gives 6 & 3 = 2.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    $composer.startReplaceGroup(-965007303);
                    App app = this.app;
                    boolean appChanged = $composer.changedInstance(app);
                    Context dialogContext = this.context;
                    // A new RestartAction is built when $composer.changedInstance reports true for app or
                    // context, or when the stored value is Composer.Companion.getEmpty(). Otherwise the stored one is
                    // reused. state is not checked, so a new state alone keeps the old action.
                    boolean changed = appChanged | $composer.changedInstance(dialogContext);
                    Object value$iv = $composer.rememberedValue();
                    if (changed || value$iv == Composer.Companion.getEmpty()) {
                        value$iv = new RestartAction(app, dialogContext, this.state, 0);
                        $composer.updateRememberedValue(value$iv);
                    }
                    Function0<Unit> restartApp = (Function0) value$iv;
                    $composer.endReplaceGroup();
                    // 805306368 and 510 are passed through unchanged.
                    M3Button.Button(restartApp, null, false, null, null, null, null, null, null, ComposableScreens.screenR, $composer, 805306368, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    $composer.startReplaceGroup(-1727437933);
                    App app2 = this.app;
                    boolean appChanged2 = $composer.changedInstance(app2);
                    Context restartContext = this.context;
                    boolean changed2 = appChanged2 | $composer.changedInstance(restartContext);
                    Object value$iv2 = $composer.rememberedValue();
                    if (changed2 || value$iv2 == Composer.Companion.getEmpty()) {
                        value$iv2 = new RestartAction(app2, restartContext, this.state, 1);
                        $composer.updateRememberedValue(value$iv2);
                    }
                    Function0<Unit> restartApp2 = (Function0) value$iv2;
                    $composer.endReplaceGroup();
                    M3Button.Button(restartApp2, null, false, null, null, null, null, null, null, ComposableScreens.screenQ, $composer, 805306368, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
