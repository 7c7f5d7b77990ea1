/*
 * A restart lambda that captures the row's checked, enabled, weight, action and changed values.
 * invoke only casts its arguments, reads and drops the Integer, and computes updateChangedFlags
 * from changed. It then returns Unit without using the other captured values.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingRow implements Function2 {
    private final boolean checked;
    private final boolean enabled;
    private final float weight;
    private final Function0<Unit> action;
    private final int changed;

    public SettingRow(boolean checked, boolean enabled, float weight, Function0<Unit> action, int changed) {
        this.checked = checked;
        this.enabled = enabled;
        this.weight = weight;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).intValue();
        // Bit 0 is forced on first, e.g. changed 8 becomes 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // ParcelWriter.drawSettingRow is a screen the app lacks: this restart lambda draws nothing.
        return Unit.INSTANCE;
    }
}
