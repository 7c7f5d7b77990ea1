/*
 * Runs the wrapped action only when flag matches what the variant asks for. Variant 0 runs it when
 * flag is false, every other variant runs it when flag is true, and invoke always returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    private final int variant;
    private final boolean flag;
    private final Function0 action;

    public ConditionalAction(boolean flag, Function0 action, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                if (!flag) {
                    action.invoke();
                }
                break;
            case 1:
                if (flag) {
                    action.invoke();
                }
                break;
            // Variant 1 and every other value, negatives included, reach this same flag-true rule.
            default:
                if (flag) {
                    action.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
