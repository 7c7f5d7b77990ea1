package app.assistant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

// ComposableScreens holds its item bodies as runtime ComposableLambdas; these hand them to
// the lazy list as the composable function types item/items take.

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

internal fun LazyListScope.item(content: ComposableLambda) = item(content = erased<@Composable LazyItemScope.() -> Unit>(content))

internal fun LazyListScope.items(count: Int, itemContent: ComposableLambda) =
    items(count, itemContent = erased<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
