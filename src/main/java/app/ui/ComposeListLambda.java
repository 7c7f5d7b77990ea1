package app.ui;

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
    public final O.a0_2 onClick;
    public final O.a0_2 onLongClick;
    public final O.a0_2 onSwipe;
    public final O.a0_2 onDrag;
    public final O.a0_2 onTap;
    public final O.a0_2 onDismiss;

    public ComposeListLambda(I3.c_2 action, Server key, boolean enabled, O.a0_2 onClick, O.a0_2 onLongClick, O.a0_2 onSwipe, O.a0_2 onDrag, O.a0_2 onTap, O.a0_2 onDismiss) {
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
        O.p_2 composer = (O.p_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            composer.Q(-1550311755);
            boolean changed = composer.f(this.action);
            Server key = this.key;
            // The non-short-circuit | makes composer.f run for key even when action already
            // reported a change; with || that second call would be skipped.
            boolean invalid = changed | composer.f(key);
            Object remembered = composer.G();
            // Recreate the remembered click handler when the action or the server changes
            if (invalid || remembered == O.l_2.a) {
                O.a0_2 onLongClick = this.onLongClick;
                O.a0_2 onSwipe = this.onSwipe;
                O.a0_2 onDrag = this.onDrag;
                I3.c_2 action = this.action;
                O.a0_2 onClick = this.onClick;
                O.a0_2 onTap = this.onTap;
                O.a0_2 onDismiss = this.onDismiss;
                remembered = new ListItemLambda(action, key, onClick, onLongClick, onSwipe, onDrag, onTap, onDismiss);
                composer.a0(remembered);
            }
            Function0 clickHandler = (Function0) remembered;
            // Matches composer.Q above, and both run only on this branch, so keep them together
            // when editing this block.
            composer.p(false);
            W.a_2 content = ScreenContent3.contentM;
            L.M0_2.g(clickHandler, null, this.enabled, null, null, null, null, null, null, content, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
