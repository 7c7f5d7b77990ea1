/*
 * Launches one coroutine job in the given scope on invoke. Mode 0 starts AutoConnector. Any other
 * mode starts FileTreeLoader and then switches the app to the FILES tab through its command
 * limiter.
 */
package app.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lowered.CoroutineBuilders;
import sh.codetor.App;

public final class FileLaunch implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final App app;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CoroutineBuilders.launch(this.scope, null, null, new AutoConnector(this.app, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineBuilders.launch(this.scope, null, null, new FileTreeLoader(this.app, null), 3);
                // navigateTo is called right after the launch call in the same invoke, not from
                // inside FileTreeLoader.
                this.app.getCommandLimiter().navigateTo(AppTab.FILES);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any mode other than 0 selects FileTreeLoader plus the report.
     */
    public FileLaunch(CoroutineScope scope, App app, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.app = app;
    }
}
