/*
 * Runnable that, on every run(), boxes its fixed boolean and passes it to the stored one-argument
 * function, discarding the function's result.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class BooleanRunnable implements Runnable {

    public final Function1 action;
    public final boolean enabled;

    public BooleanRunnable(Function1 action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Boolean value = this.enabled;
        this.action.invoke(value);
    }
}
