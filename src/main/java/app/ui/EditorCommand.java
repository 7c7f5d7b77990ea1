package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditorCommand implements Function0 {
    public final int mo;
    public final WebEditorBridge op;

    public EditorCommand(WebEditorBridge webEditorBridge, int i) {
        this.mo = i;
        this.op = webEditorBridge;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 2 are undo, redo and search. Every other value, including negatives, runs
        // save.
        switch (this.mo) {
            case 0:
                // This does nothing while the bridge has no WebView.
                this.op.runScript("brt.undo()");
                return Unit.INSTANCE;
            case 1:
                this.op.runScript("brt.redo()");
                return Unit.INSTANCE;
            case 2:
                this.op.runScript("brt.search()");
                return Unit.INSTANCE;
            default:
                this.op.runScript("brt.save()");
                return Unit.INSTANCE;
        }
    }
}
