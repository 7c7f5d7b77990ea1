/*
 * Handler that calls the wrapped Function0 once and returns Unit. Every kind, including values
 * outside 0..2, takes the same path, so kind does not change behaviour.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardInvokeAction implements Function0 {

    public final int kind;
    /**
     * Its return value is discarded, and any exception it throws propagates to the caller of
     * invoke.
     */
    public final Function0 next;

    public ForwardInvokeAction(Function0 next, int kind) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            {
                this.next.invoke();
                return Unit.INSTANCE;
            }
            case 1:
            {
                this.next.invoke();
                return Unit.INSTANCE;
            }
            case 2:
            {
                this.next.invoke();
                return Unit.INSTANCE;
            }
            default:
            {
                this.next.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
