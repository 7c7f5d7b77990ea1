package app.ui;

import app.terminal.TerminalSessionManager;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Checks the tabs list once per run rather than following later changes. While any tab is present,
 * no new tab is opened.
 */
public final class ObserveEmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TerminalSessionManager repository;

    public ObserveEmptyCoroutine(TerminalSessionManager repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ObserveEmptyCoroutine(this.repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ObserveEmptyCoroutine job = (ObserveEmptyCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        TerminalSessionManager manager = this.repository;
        // Open a tab once no tabs are left
        if(manager.getTabsFlow().getValue().isEmpty()) {
            manager.createSession();
        }

        return Unit.INSTANCE;
    }
}
