/*
 * A coroutine body that acts only when the enabled state is true: it resets the counter state to 0
 * and sets the app's busy state to false. When enabled is false it changes nothing. create makes a
 * fresh instance holding the same app and states for each run, and invoke builds one and runs its
 * body directly.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sh.codetor.App;

public final class ResetStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    final App app;
    private final MutableState enabled;
    private final MutableState counter;

    public ResetStateEffect(App app, MutableState enabled, MutableState counter, Continuation continuation) {
        super(2, continuation);
        this.app = app;
        this.enabled = enabled;
        this.counter = counter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateEffect(app, enabled, counter, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope. invokeSuspend runs at once on this thread, and Unit is returned
        // whatever it yields.
        ResetStateEffect resetStateEffect = (ResetStateEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        // enabled must hold a Boolean; a null or other value makes the cast or unboxing throw.
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            // The counter is written before busy, and 0 is stored as a boxed Integer.
            this.counter.setValue(0);
            this.app.getBusy().setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
