/*
 * Renders one menu entry of a lazy list: it looks up the item by index and shows its icon and
 * localized label with a click handler.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

// Row content for one entry of a lazy list of menu items.
class ListItemsContent(
    private val items: List<TabMenuItem>,
    private val tab: AppTab,
    private val theme: Theme,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        val title = stringResource(item.labelId)
        // Keyed on all five inputs, so the handler is rebuilt only when one of them changes.
        val itemCallback = remember(item, tab, theme, onSelect, index) {
            ItemClick(item, tab, theme, onSelect, index)
        }
        menuItem(item.icon, title, itemCallback)
    }
}
