/*
 * Finishes an onboarding step. Kinds 0 and 1 call enable() on the app's auto component. Any other
 * kind sets onboarding_done to true and removes onboarding_step in the app's preferences. Every
 * kind then calls next.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

public final class OnboardingFinishAction implements Function0 {

    public final int kind;
    public final App app;
    public final Function0 next;

    public OnboardingFinishAction(App app, Function0 next, int kind) {
        this.kind = kind;
        this.app = app;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            {
                this.app.getAuto().enable();
                this.next.invoke();
                return Unit.INSTANCE;
            }
            case 1:
            {
                this.app.getAuto().enable();
                this.next.invoke();
                return Unit.INSTANCE;
            }
            default:
            {
                // apply() writes to disk asynchronously, so next may run before the write
                // completes, though the in-memory value is already updated.
                this.app.getPrefs().prefs.edit().putBoolean("onboarding_done", true).remove("onboarding_step").apply();
                this.next.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
