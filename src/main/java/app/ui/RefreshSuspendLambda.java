/*
 * Coroutine body that calls H() on the refresher once and then completes. create builds a fresh
 * copy bound to the completion continuation, and invoke runs that copy with Unit, so each start
 * uses its own instance. invokeSuspend rethrows any failure carried in the incoming result before
 * calling H().
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2 {
    public final h3.t_2 refresher;

    public RefreshSuspendLambda(h3.t_2 refresher, Continuation continuation) {
        super(2, continuation);
        this.refresher = refresher;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshSuspendLambda(this.refresher, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        this.refresher.H();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshSuspendLambda) create((R3.w_2) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
