/*
 * Launches a coroutine from Java and resolves launch's default arguments from the mask.
 */
package lowered;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines launch for lowered callers, with its $default mask (bit 0 context, bit 1 start). */
public final class CoroutineBuilders {
    public static Job launch(Object scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        // With mask 3, both context and start are ignored, and the coroutine runs in the scope's
        // context with DEFAULT start. With mask 0, both are used as given. A scope or block of the
        // wrong type throws ClassCastException.
        return BuildersKt.launch((CoroutineScope) scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, (Function2) block);
    }
}
