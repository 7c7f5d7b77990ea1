package app.ui;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sh.codetor.App;

/**
 * Suspend lambda that zeroes counter and posts false to app.busy, but only while enabled holds
 * true. Otherwise it leaves everything unchanged.
 */
public final class ResetStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    final App app;
    private final MutableState enabled;
    private final MutableState counter;

    public ResetStateEffect(App app, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.app = app;
        this.enabled = mutableState;
        this.counter = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.enabled;
        return new ResetStateEffect(app, mutableState, counter, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an CoroutineScope. invokeSuspend runs at once on this thread, and Unit is returned
        // whatever it yields.
        ResetStateEffect resetStateEffect = (ResetStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            // counter is reset before app.busy is updated. Both happen only on the enabled path.
            Integer num = new Integer(0);
            this.counter.setValue(num);
            App app = this.app;
            Boolean bool = Boolean.FALSE;
            MutableStateFlow busyState = app.getBusy();
            busyState.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
