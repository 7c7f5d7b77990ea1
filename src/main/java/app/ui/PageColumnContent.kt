/*
 * Fills a lazy list with three items in a fixed order. The first two are ItemBuilder entries built
 * from the same states with the arguments in a different order and modes 1 and 3. The third is an
 * ItemBuilderTrailing entry in mode 1. Each builder is created once per call and invoked with its
 * item's scope.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.navigation.Navigator
import app.bridge.ProotRunner

class PageColumnContent(
    val query: MutableState<String>,
    val label: MutableState<String>,
    val viewModel: Navigator,
    val items: ProotRunner,
    val selected: MutableState<String>,
    val scrollState: MutableIntState,
    val loading: MutableState<Boolean>,
    val error: MutableState<String>,
    val visible: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val first = ItemBuilder(query, label, viewModel, items, selected, scrollState, 1)
        scope.item { first(this) }

        val second = ItemBuilder(label, viewModel, items, query, selected, scrollState, 3)
        scope.item { second(this) }

        val trailing = ItemBuilderTrailing(viewModel, items, loading, error, visible, query, selected, scrollState, 1)
        scope.item { trailing(this) }
    }
}
