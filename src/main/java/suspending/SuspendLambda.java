package suspending;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's SuspendLambda (a coroutine lambda class of the given arity), which Kotlin code cannot name: the base of the
 * Java coroutine lambdas, so that Kotlin callers can take them as this type.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
