package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ssh.Server;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lowered.M3Button;

/**
 * Composes the server form's Save button with a remembered click handler built from the action, the server and
 * the six field states; enabled is passed through as given.
 */
public final class ComposeListLambda implements Function2 {

    public final Function1 action;
    public final Server server;
    public final boolean enabled;
    public final MutableState name;
    public final MutableState host;
    public final MutableState port;
    public final MutableState user;
    public final MutableState keyName;
    public final MutableState extraArgs;

    public ComposeListLambda(Function1 action, Server server, boolean enabled, MutableState name, MutableState host, MutableState port, MutableState user, MutableState keyName, MutableState extraArgs) {
        this.action = action;
        this.server = server;
        this.enabled = enabled;
        this.name = name;
        this.host = host;
        this.port = port;
        this.user = user;
        this.keyName = keyName;
        this.extraArgs = extraArgs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1550311755);
            boolean changed = composer.changed(this.action);
            Server server = this.server;
            // The non-short-circuit | makes composer.changed run for the server even when action already
            // reported a change; with || that second call would be skipped.
            boolean invalid = changed | composer.changed(server);
            Object remembered = composer.rememberedValue();
            // Recreate the remembered click handler when the action or the server changes
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                MutableState host = this.host;
                MutableState port = this.port;
                MutableState user = this.user;
                Function1 action = this.action;
                MutableState name = this.name;
                MutableState keyName = this.keyName;
                MutableState extraArgs = this.extraArgs;
                remembered = new SaveServerAction(action, server, name, host, port, user, keyName, extraArgs);
                composer.updateRememberedValue(remembered);
            }
            Function0 clickHandler = (Function0) remembered;
            // Matches startReplaceGroup above, and both run only on this branch, so keep them together
            // when editing this block.
            composer.endReplaceGroup();
            ComposableLambda content = ScreenSlots.contentM;
            M3Button.Button(clickHandler, null, this.enabled, null, null, null, null, null, null, content, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
