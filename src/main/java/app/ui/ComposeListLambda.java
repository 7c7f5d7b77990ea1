package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.ssh.Server;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composes an item with a remembered click handler built from the action, the server and six state
 * holders; enabled is passed through as given.
 */
public final class ComposeListLambda implements Function2 {

    public final I3.c_2 action;
    public final Server key;
    public final boolean enabled;
    public final MutableState onClick;
    public final MutableState onLongClick;
    public final MutableState onSwipe;
    public final MutableState onDrag;
    public final MutableState onTap;
    public final MutableState onDismiss;

    public ComposeListLambda(I3.c_2 action, Server key, boolean enabled, MutableState onClick, MutableState onLongClick, MutableState onSwipe, MutableState onDrag, MutableState onTap, MutableState onDismiss) {
        this.action = action;
        this.key = key;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSwipe = onSwipe;
        this.onDrag = onDrag;
        this.onTap = onTap;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1550311755);
            boolean changed = composer.changed(this.action);
            Server key = this.key;
            // The non-short-circuit | makes composer.f run for key even when action already
            // reported a change; with || that second call would be skipped.
            boolean invalid = changed | composer.changed(key);
            Object remembered = composer.rememberedValue();
            // Recreate the remembered click handler when the action or the server changes
            if (invalid || remembered == O.l_2.a) {
                MutableState onLongClick = this.onLongClick;
                MutableState onSwipe = this.onSwipe;
                MutableState onDrag = this.onDrag;
                I3.c_2 action = this.action;
                MutableState onClick = this.onClick;
                MutableState onTap = this.onTap;
                MutableState onDismiss = this.onDismiss;
                remembered = new ListItemLambda(action, key, onClick, onLongClick, onSwipe, onDrag, onTap, onDismiss);
                composer.updateRememberedValue(remembered);
            }
            Function0 clickHandler = (Function0) remembered;
            // Matches composer.Q above, and both run only on this branch, so keep them together
            // when editing this block.
            composer.endReplaceGroup();
            W.a_2 content = ScreenContent3.contentM;
            L.M0_2.g(clickHandler, null, this.enabled, null, null, null, null, null, null, content, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
