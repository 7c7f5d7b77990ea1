/*
 * Composable body that draws one button. Its click handler is a ScreenContentInner built from the
 * navigator, the two flags and nine state holders, kept across recompositions and rebuilt only on
 * a reported change. showFab is passed straight to the button on every composition and takes no
 * part in the rebuild check.
 */
package app.ui;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lowered.M3Button;
public final class ScreenContent implements Function2 {
    public final Function1 navigator;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean showFab;
    public final O.a0_2 titleState;
    public final O.a0_2 textState;
    public final O.a0_2 errorState;
    public final O.a0_2 loadingState;
    public final O.a0_2 selectedState;
    public final O.a0_2 dialogState;
    public final O.a0_2 scrollState;
    public final O.a0_2 messageState;
    public final O.a0_2 resultState;

    public ScreenContent(Function1 navigator, boolean enabled, boolean expanded, boolean showFab, 
        O.a0_2 titleState, O.a0_2 textState, O.a0_2 errorState, 
        O.a0_2 loadingState, O.a0_2 selectedState, O.a0_2 dialogState, 
        O.a0_2 scrollState, O.a0_2 messageState, O.a0_2 resultState) {
        this.navigator = navigator;
        this.enabled = enabled;
        this.expanded = expanded;
        this.showFab = showFab;
        this.titleState = titleState;
        this.textState = textState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.selectedState = selectedState;
        this.dialogState = dialogState;
        this.scrollState = scrollState;
        this.messageState = messageState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        
        // When the low two bits of the changed flags equal 2 and composer.getSkipping() is true, the body
        // returns after composer.skipToGroupEnd() and builds nothing.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // Every path after this call reaches the p(false) below, which keeps the two calls paired.
        composer.Q(-1242132843);
        
        // The fields are copied into locals only to pass them on; none of them is changed here.
        O.a0_2 textState = this.textState;
        O.a0_2 dialogState = this.dialogState;
        O.a0_2 scrollState = this.scrollState;
        Function1 navigator = this.navigator;
        boolean enabled = this.enabled;
        boolean expanded = this.expanded;
        O.a0_2 titleState = this.titleState;
        O.a0_2 errorState = this.errorState;
        O.a0_2 loadingState = this.loadingState;
        O.a0_2 selectedState = this.selectedState;
        O.a0_2 messageState = this.messageState;
        O.a0_2 resultState = this.resultState;

        // Only navigator, enabled and expanded are compared, and | runs all three checks each
        // time. A caller that swaps in new state holders with the same three values keeps the
        // stored ScreenContentInner, which still holds the earlier holders.
        boolean changed = composer.f(navigator) | composer.g(enabled) | composer.g(expanded);
        Object rememberedValue = composer.G();
        
        // A new ScreenContentInner is built only on a reported change or when G() returned
        // Composer.Empty. Otherwise the stored instance is reused.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ScreenContentInner(
                navigator,
                enabled,
                expanded,
                titleState,
                textState,
                errorState,
                loadingState,
                selectedState,
                dialogState,
                scrollState,
                messageState,
                resultState
            );
            composer.a0(rememberedValue);
        }
        
        // The stored Object is cast to Function0, so the remembered slot must hold a
        // ScreenContentInner or another Function0 at this point.
        Function0 content = (Function0) rememberedValue;
        composer.p(false);

        // ScreenDefaults.contentLambda is the shared content passed as the tenth Button argument,
        // so every instance draws the same button content.
        ComposableLambda modifier = ScreenDefaults.contentLambda;
        
        // For example, showFab false with enabled true still builds the handler; only the third
        // Button argument changes.
        M3Button.Button(content, null, showFab, null, null, null, null, null, null, modifier, composer, 805306368, 506);
        
        return Unit.INSTANCE;
    }
}
