/*
 * Suspend lambda that updates a sample list of fixed length. Each run removes the first element
 * and appends the held value clamped to 0..1, so the size stays the same. invoke creates a copy
 * bound to the given continuation and runs it at once.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class FloatStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SnapshotStateList list;
    public final float value;

    public FloatStateCoroutine(SnapshotStateList list, float value, Continuation completion) {
        super(2, completion);
        this.list = list;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FloatStateCoroutine(this.list, this.value, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FloatStateCoroutine job = (FloatStateCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        SnapshotStateList list = this.list;
        // Drop the oldest sample and append the new one, limited to 0..1
        list.remove(0);
        // For example, 1.4 becomes 1.0, -0.2 becomes 0.0 and 0.5 is kept.
        float clamped = RangesKt.coerceIn(this.value, 0.0F, 1.0F);
        list.add(new Float(clamped));
        return Unit.INSTANCE;
    }
}
