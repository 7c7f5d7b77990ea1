/*
 * Restart lambda that keeps an item's index, enabled flag, title, subtitle, click action and
 * change flags so the item can be redrawn with a Composer.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParameterizedContent implements Function2 {

    public final int flags;
    public final int index;
    public final boolean enabled;
    public final Function0 onClick;
    public final String subtitle;
    public final String title;

    public ParameterizedContent(int index, boolean enabled, String title, String subtitle, Function0 onClick, int flags) {
        this.index = index;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Bit 0 of the stored flags is set before conversion, e.g. 2 becomes 3.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // KeyUtil.checkItem is a screen the app lacks: this restart lambda draws nothing.
        return Unit.INSTANCE;
    }
}
