package app.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sh.codetor.App;

public final class ServiceStopSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;

    public ServiceStopSuspendLambda(App app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    /**
     * The value argument is ignored, and each call returns a new instance bound to the same app.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ServiceStopSuspendLambda(this.app, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This runs on the resumed result before anything else. There is no suspension point, so
        // stop runs in the same pass.
        Coroutines.throwOnFailure(result);
        // getSshServer() is looked up at run time, not when the lambda is created.
        this.app.getSshServer().stop();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be an CoroutineScope, or the cast throws.
        return ((ServiceStopSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
