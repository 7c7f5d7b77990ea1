package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow

/** runtime calls (Updater.set, collectAsState, state factories) for lowered callers. */
object Composables {
    fun applyNodeProperty(setter: Function2<*, *, *>, composer: Composer, value: Any?) =
        RuntimeFunctions.updateNode(setter, composer, value)

    fun observe(flow: StateFlow<*>, composer: Composer): State = lowered.CollectAsState.collectAsState(flow, composer)

    fun intStateOf(value: Int) = mutableIntStateOf(value)

    fun stateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>) = mutableStateOf(value, policy)

    /** The extra context rememberCoroutineScope adds: none. */
    fun compositionContext(composer: Composer): CoroutineContext = EmptyCoroutineContext
}
