package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final boolean enabled;
    public final String text;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        // The low bit of changed is forced on before O.d_2.W, as in ScreenContentLambda2.
        KeyFilter.show(this.enabled, this.text, composer, O.d_2.W(this.changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Parameter order is text, changed, enabled, which differs from the field order.
     */
    public TextContent(String str, int i, boolean z) {
        this.enabled = z;
        this.text = str;
        this.changed = i;
    }
}
