package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/** LazyListScope.item / items with a content built by composableLambdaInstance (a ComposableLambda). */
fun LazyListScope.item(key: Any?, contentType: Any?, content: ComposableLambda) =
    item(key, contentType, erased<@Composable LazyItemScope.() -> Unit>(content))

fun LazyListScope.items(count: Int, key: (Int) -> Any?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, erased<(Int) -> Any>(key), contentType, erased<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

/** A composable item body in the form composableLambdaInstance runs: a plain Function3, not itself a ComposableLambda. */
class LoweredItem(private val body: @Composable (LazyItemScope) -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) =
        erased<(LazyItemScope, Composer, Int) -> Unit>(body)(item, composer, changed)
}

/** The same for a row of items(count, ...): a plain Function4 over a composable (item scope, index) body. */
class LoweredRow(private val body: @Composable (LazyItemScope, Int) -> Unit) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        erased<(LazyItemScope, Int, Composer, Int) -> Unit>(body)(item, index, composer, changed)
}

/** A lazy list's key lambda: [keyOf] of the item at the index. */
class ListItemKey(private val keyOf: (Any?) -> Any?, private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int) = keyOf(items[index])
}

fun offsetOf(x: Float, y: Float) = androidx.compose.ui.geometry.Offset(x, y)
fun sizeOf(width: Float, height: Float) = androidx.compose.ui.geometry.Size(width, height)
val MutedColor get() = ThemeColors.Muted
