package y

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.items

/** Under the minified name: foundation's LazyListScope. */
typealias f_2 = LazyListScope

/** LazyListScope.items under its minified name, its row built as a ComposableLambda. */
fun f_2.b(count: Int, key: (Int) -> Any?, contentType: (Int) -> Any?, content: ComposableLambda) = items(count, key, contentType, content)
