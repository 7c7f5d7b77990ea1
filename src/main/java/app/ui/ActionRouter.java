/*
 * Restarts one of several composable functions on demand. invoke receives a Composer and an
 * Integer, but it takes its choice and its flags from the two fields fixed at construction. The
 * stored $changed gets bit 0 set and goes through RecomposeScopeImplKt.updateChangedFlags. The
 * result is then passed with the composer to a static function on SettingsUiUtils,
 * ComposeParcelSupport or ExtraKeysToolbar, picked by $id. Every branch returns Unit.INSTANCE, and
 * neither field changes after construction, so an instance makes the same call each time it runs.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the composable selected by $id, passing on the caller's change flags.
public final class ActionRouter implements Function2 {
    /**
     * Change flags captured from the call that built this restart lambda; read once per invoke and
     * never written after construction.
     */
    public final int $changed;
    public final int $id;

    /**
     * The arguments come flags first, then id, the reverse of the field order; swapping them at a
     * call site restarts the wrong screen without any error.
     */
    public ActionRouter(int changed, int id) {
        this.$id = id;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        // Cast without a check: anything other than a Composer throws ClassCastException before
        // any branch runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before the flags are updated, so a $changed of 6 becomes 7 and a $changed
        // of 7 stays 7.
        int i2 = this.$changed | 1;
        // Ids 0 through 28 are matched exactly. Any other id, including negative ones, falls to
        // the default branch, so an unknown id never throws here. Ids no screen restarts by
        // (0-2, 6-8, 15-26, 28 and the default) name screens the app lacks and draw nothing.
        switch (i) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                SettingsUiUtils.showLockSettingsScreen(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 4:
                SettingsUiUtils.showServerListSection(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 5:
                SettingsUiUtils.showBackupActions(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                ComposeParcelSupport.lockScreen(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 10:
                ComposeParcelSupport.pinPad(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 11:
                ComposeParcelSupport.biometricUnlock(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 12:
                // Ids 11 and 12 make the same call, as do 13 and 14, so either id of each pair
                // gives the same result.
                ComposeParcelSupport.biometricUnlock(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 13:
                ComposeParcelSupport.biometricWithPin(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 14:
                ComposeParcelSupport.biometricWithPin(RecomposeScopeImplKt.updateChangedFlags(i2), composer);
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                // Here the composer comes first and the flags second, the reverse of every other
                // call in this switch.
                ExtraKeysToolbar.renderTerminalScreen(composer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
