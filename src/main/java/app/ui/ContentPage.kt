package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** LazyColumn content of ComposeWrapper's pages (kind 0 and 1): one item showing content. */
class ContentPage(private val content: @Composable () -> Unit, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListScope).item(contentType = kind) { content() }
        return Unit
    }
}
