/*
 * A click handler that writes a choice into a MutableState. Variant 0 stores a Pair of the server
 * and FileProtocol.FTP; any other variant stores the server itself.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.ssh.Server;
import app.editor.FileProtocol;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServerTypeSetter implements Function0 {
    private final int variant;
    private final Server value;
    private final MutableState state;

    public ServerTypeSetter(Server server, MutableState state, int variant) {
        this.variant = variant;
        this.value = server;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                FileProtocol fileProtocol = FileProtocol.FTP;
                // The state therefore holds either a Pair or a Server, depending on the variant,
                // so code reading it must expect the type its variant writes.
                Pair pair = new Pair(value, fileProtocol);
                state.setValue(pair);
                return Unit.INSTANCE;
            default:
                state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
