/*
 * Passes a fixed page name to the callback on invoke: mode 0 sends "privacy" and any other mode
 * sends "terms". The callback's return value is dropped and Unit is returned.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenPolicyAction implements Function0 {
    public final int mode;
    public final Function1 callback;

    public OpenPolicyAction(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke("privacy");
                return Unit.INSTANCE;
            default:
                this.callback.invoke("terms");
                return Unit.INSTANCE;
        }
    }
}
