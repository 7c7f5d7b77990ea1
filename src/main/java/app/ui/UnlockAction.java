package app.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

/**
 * Unlocks the app's lock (after a successful biometric prompt); both variants do the same and return Unit.
 */
public final class UnlockAction implements Function0 {

    public final int variant;
    public final FragmentActivity context;

    public UnlockAction(FragmentActivity context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FragmentActivity context = this.context;
        // Both branches are identical, so any variant number gives the same behavior.
        switch (this.variant) {
            case 0:
                core.FileNames.app(context).getLock().unlock();
                return unit;
            default:
                core.FileNames.app(context).getLock().unlock();
                return unit;
        }
    }
}
