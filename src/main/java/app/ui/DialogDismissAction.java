package app.ui;

import app.terminal.TerminalSessionManager;
import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both kinds do the same thing: open a new tab in the owner, then hide the dialog. If createSession
 * throws, the dialog stays visible.
 */
public final class DialogDismissAction implements Function0 {

    public final int kind;
    public final TerminalSessionManager owner;
    public final MainViewModel viewModel;

    public DialogDismissAction(TerminalSessionManager owner, MainViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            {
                this.owner.createSession();
                this.viewModel.setDialogVisible(false);
                return Unit.INSTANCE;
            }
            default:
            {
                this.owner.createSession();
                this.viewModel.setDialogVisible(false);
                return Unit.INSTANCE;
            }
        }
    }
}
