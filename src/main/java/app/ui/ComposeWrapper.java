package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that wraps content. Variants 0 and 3 cache a ContentPage of kind 0 or 1 and pass it to
 * contentSection. Variants 1 and 2 pass content straight to a screen function (1 the Sites screen); variant 2 names a screen the
 * app lacks and draws nothing.
 */
public final class ComposeWrapper implements Function2 {
    private final int variant;
    private final Function2 content;

    public ComposeWrapper(Function2 function2, int variant) {
        this.variant = variant;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Every variant uses the same rule: the body runs unless $changed & 3 equals 2 and
                // $composer.getSkipping() returns true. Example: $changed 2 or 6 both give 2.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    $composer.startReplaceGroup(-573630345);
                    Function2 function2 = this.content;
                    // A new ContentPage is built only when $composer.changed(content) returns true or
                    // the stored value is Composer.Empty. Otherwise the one from $composer.rememberedValue() is reused.
                    boolean tmp1_rcvr = $composer.changed(function2);
                    Object value$iv = $composer.rememberedValue();
                    if (tmp1_rcvr || value$iv == Composer.Companion.getEmpty()) {
                        value$iv = new ContentPage(function2, 0);
                        $composer.updateRememberedValue(value$iv);
                    }
                    // The cast holds only while the stored slot contains what a0 stored for this
                    // group.
                    Function1 collapsedContent = (Function1) value$iv;
                    $composer.endReplaceGroup();
                    // Every branch passes 0 as the flags, so the incoming $changed is never
                    // forwarded.
                    ScreenHelpers.contentSection(collapsedContent, $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                break;
            case 1:
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    ComposeParcelSupport.drawSitesScreen(this.content, $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                break;
            case 2:
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                } else {
                    $composer.skipToGroupEnd();
                }
                break;
            default:
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    // This branch differs from variant 0 only in its group key and in building
                    // ContentPage kind 1.
                    $composer.startReplaceGroup(-443357200);
                    Function2 function22 = this.content;
                    boolean tmp1_rcvr2 = $composer.changed(function22);
                    Object value$iv2 = $composer.rememberedValue();
                    if (tmp1_rcvr2 || value$iv2 == Composer.Companion.getEmpty()) {
                        value$iv2 = new ContentPage(function22, 1);
                        $composer.updateRememberedValue(value$iv2);
                    }
                    Function1 errorContent = (Function1) value$iv2;
                    $composer.endReplaceGroup();
                    ScreenHelpers.contentSection(errorContent, $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
