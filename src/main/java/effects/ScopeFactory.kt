package effects

import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import runtime.ScopeHolder

/** createCompositionCoroutineScope: a scope on the composition's coroutine context with its own Job. */
object ScopeFactory {
    fun create(context: CoroutineContext, composer: Composer): ScopeHolder {
        val applyContext = composer.applyCoroutineContext
        return ScopeHolder(CoroutineScope(applyContext + Job(applyContext[Job]) + context))
    }
}
