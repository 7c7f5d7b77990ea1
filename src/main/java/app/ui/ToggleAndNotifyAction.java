/*
 * Reports a snippet's code with a boolean to onChange, then calls onDone. Kind 0 passes false and
 * any other kind passes true. onChange runs first, so an exception from it skips onDone.
 */
package app.ui;

import app.ssh.Snippet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleAndNotifyAction implements Function0 {

    public final int kind;
    public final Function2 onChange;
    public final Snippet item;
    public final Function0 onDone;

    public ToggleAndNotifyAction(Function2 onChange, Snippet item, Function0 onDone, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.item = item;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            {
                // The code is read from the snippet at click time, not at construction.
                this.onChange.invoke(this.item.getCode(), Boolean.FALSE);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            default:
            {
                this.onChange.invoke(this.item.getCode(), Boolean.TRUE);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
        }

    }
}
