package suspending;

import kotlin.coroutines.Continuation;

/** Adapter under the invented name: Kotlin's ContinuationImpl (the state machine of a suspend function). */
public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
