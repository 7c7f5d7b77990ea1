package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** rememberComposableLambda(key, tracked = true, block): the composable lambda kept in the current slot. */
object Lambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
