/*
 * Handler that calls refresh on the view model once per invocation, with the index fixed at
 * construction, and returns Unit.
 */
package app.ui;

import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {

    public final MainViewModel viewModel;
    public final int index;

    /**
     * The index comes first in the parameters, in the opposite order to the fields.
     */
    public RefreshAction(int index, MainViewModel viewModel) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.viewModel.refresh(this.index);
        return Unit.INSTANCE;
    }
}
