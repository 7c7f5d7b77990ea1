/*
 * Restart block that holds two AppTab values, a list, a count, a select callback and flags. On
 * invoke, each branch casts the first argument to Composer, unboxes the second as an Integer and
 * computes updated changed flags from the stored flags with bit 0 set. It then returns Unit
 * without passing the result or any other field anywhere.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds make the same tabNavigation call, so kind does not change behaviour.
 * KeyUtil.tabNavigation is a screen the app lacks: this restart lambda draws nothing.
 */
public final class ComposeSectionLambda implements Function2 {

    /**
     * Only 0 is matched; every other value, negative ones included, takes the default branch,
     * which runs identical steps.
     */
    public final int kind;
    public final AppTab first;
    public final AppTab second;
    public final List items;
    public final Integer count;
    public final Function1 onSelect;
    public final int flags;

    public ComposeSectionLambda(AppTab first, AppTab second, List items, Integer count, Function1 onSelect, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.items = items;
        this.count = count;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.kind) {
            case 0:
            {
                // A non-Composer first argument or non-Integer second argument throws
                // ClassCastException before the flags are computed.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            }
            default:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            }
        }

    }
}
