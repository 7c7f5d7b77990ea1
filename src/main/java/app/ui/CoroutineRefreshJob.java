/*
 * Suspend lambda that, on each run, rethrows a failed resume result and otherwise calls H() once
 * on the held h3.t_2 repository, finishing without suspending. invoke builds a fresh copy through
 * create with the given continuation and runs its invokeSuspend directly.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final h3.t_2 repository;

    public CoroutineRefreshJob(h3.t_2 repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CoroutineRefreshJob(this.repository, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope cast only checks the argument's type, because create ignores it; only the
        // continuation reaches the copy.
        CoroutineRefreshJob job = (CoroutineRefreshJob) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        this.repository.H();
        return Unit.INSTANCE;
    }
}
