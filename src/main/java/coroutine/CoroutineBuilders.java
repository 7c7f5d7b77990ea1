package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Adapter under the invented name: kotlinx.coroutines launch with its $default mask. */
public final class CoroutineBuilders {
    public static Job launch(Object scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return R3.y_2.r(scope, context, start, block, mask);
    }
}
