/*
 * Suspend lambda wrapping a no-argument action: create copies the action into a new instance bound
 * to a continuation, and invoke builds one and calls invokeSuspend with Unit directly, so the
 * action finishes synchronously and Unit is returned without any suspension.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RunActionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 action;

    public RunActionSuspend(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The passed value is ignored; only the stored action carries over to the new instance.
        return new RunActionSuspend(action, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        RunActionSuspend lambda = (RunActionSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        // Any exception from the action propagates out of invokeSuspend and so out of invoke.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
