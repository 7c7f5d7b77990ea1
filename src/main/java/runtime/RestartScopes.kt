package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

/** updateScope for the restart lambdas written as Java Function2 classes rather than as (Composer, Int) -> Unit. */
@Suppress("UNCHECKED_CAST")
fun ScopeUpdateScope.updateScope(block: Function2<*, *, *>) = updateScope(block as (Composer, Int) -> Unit)
