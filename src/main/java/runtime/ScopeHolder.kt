package runtime

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** A remembered coroutine scope, cancelled when it leaves the composition (as rememberCoroutineScope's). */
class ScopeHolder(val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}

/** The remembered entry of LaunchedEffect: runs the block in the composition's context while it stays remembered. */
fun LaunchedEntry(context: kotlin.coroutines.CoroutineContext, block: Function2<*, *, *>): Any = Runtime.launchedEntry(context, block)

/** The remembered entry of DisposableEffect: runs the effect when remembered and its dispose part when forgotten. */
@Suppress("UNCHECKED_CAST")
class DisposableEntry(private val effect: Function1<*, *>) : RememberObserver {
    private var result: DisposableEffectResult? = null

    override fun onRemembered() {
        result = (effect as (DisposableEffectScope) -> DisposableEffectResult).invoke(DisposableEffectScope())
    }

    override fun onForgotten() {
        result?.dispose()
        result = null
    }

    override fun onAbandoned() {}
}
