package app.ui;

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

    /**
     * statusToken is stored as enabled, theme as title and baseUrl as subtitle.
     */
    public ParameterizedContent(int i, boolean statusToken, String theme, String baseUrl, Function0 block, int i2) {
        this.index = i;
        this.enabled = statusToken;
        this.title = theme;
        this.subtitle = baseUrl;
        this.onClick = block;
        this.flags = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flags is forced on before W, so 0 becomes 1. checkItem receives the
        // result.
        int iUpdateChangedFlags = O.d_2.W(this.flags | 1);
        String str = this.title;
        String str2 = this.subtitle;
        Function0 action = this.onClick;
        // KeyUtil.checkItem is a screen the app lacks: this restart lambda draws nothing.
        return Unit.INSTANCE;
    }
}
