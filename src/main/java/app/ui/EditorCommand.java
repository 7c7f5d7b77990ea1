/*
 * Maps kind to one editor script and runs it through WebEditorBridge.runScript. Kind 0 undoes, 1
 * redoes, 2 searches, and any other value saves. When the bridge has no WebView, runScript skips
 * the call, so nothing happens.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditorCommand implements Function0 {
    public final int kind;
    public final WebEditorBridge bridge;

    public EditorCommand(WebEditorBridge bridge, int kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.bridge.runScript("brt.undo()");
                return Unit.INSTANCE;
            case 1:
                this.bridge.runScript("brt.redo()");
                return Unit.INSTANCE;
            case 2:
                this.bridge.runScript("brt.search()");
                return Unit.INSTANCE;
            // Default catches every kind outside 0 to 2, including negatives, so an unknown kind
            // triggers a save.
            default:
                this.bridge.runScript("brt.save()");
                return Unit.INSTANCE;
        }
    }
}
