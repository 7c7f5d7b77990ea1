package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lowered.M3Button;

public final class ConditionalContent implements Function2 {

    public final Function1 action;
    public final boolean enabled;
    public final MutableState state;

    public ConditionalContent(Function1 action, boolean enabled, MutableState mutableState) {
        this.action = action;
        this.enabled = enabled;
        this.state = mutableState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and composer.getSkipping() is true, only
        // composer.skipToGroupEnd() runs and no button is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(2147201509);
            boolean changed = composer.changed(this.action);
            Object remembered = composer.rememberedValue();
            // The click handler is rebuilt only if action changed or the slot still holds Composer.Empty.
            // Otherwise the remembered one is reused.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new StateValueClick(this.action, 7, state);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            ComposableLambda content = ComposableScreens.buttonContent;
            M3Button.Button(onClick, null, this.enabled, null, null, null, null, null, null, content, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
