package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    public final int mo;
    public final Function0 op;
    public final O.a0_2 param;

    public ToolbarContent(Function0 action, O.a0_2 mutableState, int i) {
        this.mo = i;
        this.op = action;
        this.param = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object param) {
        switch (this.mo) {
            case 0:
                O.p_2 composer2 = (O.p_2) composer;
                // When the low two bits are 2 and composer3.x() is true, only composer.L() runs.
                if ((((Number) param).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    // Here the third argument, which is the enabled flag in SettingsPanelContent,
                    // is the negation of the state. The action is passed through uncached.
                    L.M0_2.g(this.op, null, !(Boolean) this.param.getValue(), null, null, null, null, null, null, KeyEditContent.icon, composer2, 805306368, 506);
                }
                return Unit.INSTANCE;
            default:
                O.p_2 composer3 = (O.p_2) composer;
                if ((((Number) param).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    composer3.Q(-450484095);
                    Function0 action = this.op;
                    // The cached handler is rebuilt only when action changes. A different param
                    // state keeps the old handler.
                    boolean changed = composer3.f(action);
                    Object onBarClicked = composer3.G();
                    if (changed || onBarClicked == O.l_2.a) {
                        onBarClicked = new ToolbarClickAction(action, this.param, 1);
                        composer3.a0(onBarClicked);
                    }
                    composer3.p(false);
                    // In this mode the third argument is always false.
                    L.M0_2.g((Function0) onBarClicked, null, false, null, null, null, null, null, null, ThemeKeysContent.icon, composer3, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
