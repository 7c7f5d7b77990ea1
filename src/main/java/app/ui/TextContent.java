package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final boolean enabled;
    public final String text;
    public final int changed;

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).intValue();
        // The low bit of changed is forced on before updateChangedFlags, as in ScreenPartRestart.
        // KeyFilter.show is a screen the app lacks: this restart lambda draws nothing.
        return Unit.INSTANCE;
    }

    /**
     * Parameter order is text, changed, enabled, which differs from the field order.
     */
    public TextContent(String text, int changed, boolean enabled) {
        this.enabled = enabled;
        this.text = text;
        this.changed = changed;
    }
}
