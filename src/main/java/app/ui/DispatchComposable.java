/*
 * Restart lambda that redraws a screen picked by a fixed variant number: each call takes a
 * Composer, sets bit 0 of the stored flags and converts them with updateChangedFlags, then passes
 * the stored content lambda and the converted flags to a ComposeParcelSupport drawing function.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchComposable implements Function2 {

    public final int variant;
    public final Function2 content;
    public final int flags;

    /**
     * Arguments arrive as content, flags, variant and are stored unchanged.
     */
    public DispatchComposable(Function2 content, int flags, int variant) {
        this.variant = variant;
        this.content = content;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The second argument must be an Integer, else the cast on the next line throws; its value
        // is not used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Variants 0 to 4 each select one screen. Every other value, including negatives, falls
        // through to drawIntegrationsSection. Variants 0 to 3 name screens the app lacks and draw nothing.
        switch (variant) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                return Unit.INSTANCE;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Example: variant 4 with stored flags 4 calls drawSitesScreen with
                // updateChangedFlags(5) and the stored content.
                ComposeParcelSupport.drawSitesScreen(this.content, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The same content and flag handling as variant 4 applies; only the drawing
                // function differs.
                ComposeParcelSupport.drawIntegrationsSection(this.content, composer, iUpdateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
