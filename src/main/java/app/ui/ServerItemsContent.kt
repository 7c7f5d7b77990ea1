/*
 * Renders one row of a lazy server list. It looks up the row's config by index and finds any
 * matching SiteLink result by id. It then wraps ProxyItemContent in a section titled with the
 * server's name, passing the shared states through unchanged.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import android.content.Context
import app.site.ConnectionState
import androidx.compose.ui.Modifier
import app.site.Site
import app.site.SiteLink
import app.site.TunnelManager
import kotlinx.coroutines.CoroutineScope
import sh.codetor.R

class ServerItemsContent(
    private val items: List<Site>,
    private val resultsState: MutableState<Map<String, SiteLink>>,
    private val labels: TunnelManager,
    private val scope: CoroutineScope,
    private val highlighted: Boolean,
    private val context: Context,
    private val textState: MutableState<String>,
    private val progressState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val counter: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items or this throws.
        val item = items[index]
        val result = resultsState.value[item.id]
        val text = result?.text.orEmpty()
        // This is false when no result exists yet, so a missing entry shows as plain, empty text.
        val isUrl = result != null && result.kind == ConnectionState.URL
        val kindLabel = stringResource(R.string.site_origin_local)
        TitledSection(item.name, Modifier) {
            // Uses the class's CoroutineScope explicitly, since the parameter named scope is the
            // LazyItemScope and would otherwise shadow it.
            with(ProxyItemContent(
                item,
                labels,
                text,
                isUrl,
                result,
                this@ServerItemsContent.scope,
                highlighted,
                context,
                kindLabel,
                textState,
                progressState,
                visibleState,
                counter
            )) { Content() }
        }
    }
}
