package app.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sh.codetor.App;

/**
 * Function0 whose variants both run the same call chain on the stored context and return Unit.
 */
public final class CacheFlushAction implements Function0 {

    public final int variant;
    public final FragmentActivity context;

    public CacheFlushAction(FragmentActivity sc, int i) {
        this.variant = i;
        this.context = sc;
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
