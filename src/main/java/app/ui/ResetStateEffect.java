package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sh.codetor.App;

/**
 * Suspend lambda that zeroes counter and posts false to app.busy, but only while enabled holds
 * true. Otherwise it leaves everything unchanged.
 */
public final class ResetStateEffect extends SuspendLambda implements Function2 {
    final App app;
    private final O.a0_2 enabled;
    private final O.a0_2 counter;

    public ResetStateEffect(App app, O.a0_2 mutableState, O.a0_2 mutableState2, Continuation continuation) {
        super(2, continuation);
        this.app = app;
        this.enabled = mutableState;
        this.counter = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        O.a0_2 mutableState = this.enabled;
        return new ResetStateEffect(app, mutableState, counter, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an R3.w_2. invokeSuspend runs at once on this thread, and Unit is returned
        // whatever it yields.
        ResetStateEffect resetStateEffect = (ResetStateEffect) create((R3.w_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        EditorPane.throwOnFailure(obj);
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            // counter is reset before app.busy is updated. Both happen only on the enabled path.
            Integer num = new Integer(0);
            this.counter.setValue(num);
            App app = this.app;
            Boolean bool = Boolean.FALSE;
            U3.H_2 busyState = app.busy;
            busyState.k(null, bool);
        }
        return Unit.INSTANCE;
    }
}
