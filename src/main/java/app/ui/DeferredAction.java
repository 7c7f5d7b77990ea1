package app.ui;

import app.editor.FileProtocol;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import app.setup2.LockManager;
import app.setup2.LockMode;
import kotlin.text.StringsKt;
import lowered.CoroutineBuilders;
import sh.codetor.App;
import app.terminal.TermTab;
import app.terminal.TerminalSessionManager;
import app.assistant.VoiceAssistant;
import app.ssh.Server;

/**
 * Deferred actions in one Function0, chosen by $kind: 0 handles a Server, 3 applies the
 * system lock mode, any other value switches a terminal tab. The Object fields are cast per branch, so the constructor
 * arguments must match the chosen id.
 */
public final class DeferredAction implements Function0 {
    public final Object $app;
    public final Object $onDone;
    public final Object $root;
    public final Object $scope;
    public final int $kind;

    public DeferredAction(Object root, Object scope, Object app, Object onDone, int kind) {
        this.$kind = kind;
        this.$root = root;
        this.$scope = scope;
        this.$app = app;
        this.$onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kind;
        Object obj = this.$app;
        Object obj2 = this.$root;
        switch (i) {
            case 0:
                Server server = (Server) obj2;
                // Depending on this check on keyName, either a ConnectTask is launched on the
                // scope and the app navigates to files, or the server is paired with SFTP mode and
                // written to the $onDone state. $onDone is never invoked in this branch.
                if (!StringsKt.isBlank(server.getKeyName())) {
                    ConnectTask connectTask = new ConnectTask((App) obj, server, null);
                    CoroutineBuilders.launch((kotlinx.coroutines.CoroutineScope) this.$scope, null, null, connectTask, 3);
                    ((App) obj).getCommandLimiter().navigateTo(AppTab.FILES);
                } else {
                    ((MutableState) this.$onDone).setValue(new Pair(server, FileProtocol.SFTP));
                }
                return Unit.INSTANCE;
            case 3:
                // The system-lock option: the device's own lock guards the app from now on.
                SettingsUiUtils.applyLockMode((LockManager) this.$scope, (Function1) obj, (MutableState) this.$onDone, LockMode.DEVICE, null);
                return Unit.INSTANCE;
            // The tab is selected and the handler collapsed before $onDone runs, so the callback
            // sees both changes.
            default:
                ((TerminalSessionManager) obj2).selectTab((TermTab) this.$scope);
                ((VoiceAssistant) obj).setExpanded(false);
                ((Function0) this.$onDone).invoke();
                return Unit.INSTANCE;
        }
    }
}
