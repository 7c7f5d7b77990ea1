/*
 * Handler that navigates the held Navigator to a fixed AppTab. Kinds 0 to 3 go to TERMINAL, while
 * kind 4 and every other value go to SERVERS. Each call runs navigateTo once and returns Unit.
 */
package app.ui;

import app.navigation.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectAction implements Function0 {

    /**
     * Values below 0 also reach the default branch and select SERVERS, for example -1.
     */
    public final int kind;
    public final Navigator store;

    public TabSelectAction(Navigator store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            {
                AppTab destination = AppTab.TERMINAL;
                this.store.navigateTo(destination);
                return Unit.INSTANCE;
            }
            case 1:
            {
                AppTab destination = AppTab.TERMINAL;
                this.store.navigateTo(destination);
                return Unit.INSTANCE;
            }
            case 2:
            {
                AppTab destination = AppTab.TERMINAL;
                this.store.navigateTo(destination);
                return Unit.INSTANCE;
            }
            case 3:
            {
                AppTab destination = AppTab.TERMINAL;
                this.store.navigateTo(destination);
                return Unit.INSTANCE;
            }
            case 4:
            {
                AppTab destination = AppTab.SERVERS;
                this.store.navigateTo(destination);
                return Unit.INSTANCE;
            }
            // Kind 4 and this default run the same code, so for example kind 9 behaves like kind
            // 4.
            default:
            {
                AppTab destination = AppTab.SERVERS;
                this.store.navigateTo(destination);
                return Unit.INSTANCE;
            }
        }
    }
}
