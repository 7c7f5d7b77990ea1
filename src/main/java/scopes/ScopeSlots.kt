package scopes

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import runtime.ScopeHolder

/** The remembered half of rememberCoroutineScope: stores the new scope's holder in the current slot. */
object ScopeSlots {
    @JvmStatic fun remember(scope: CoroutineScope, composer: Composer): ScopeHolder {
        val holder = ScopeHolder(scope)
        composer.updateRememberedValue(holder)
        return holder
    }
}
