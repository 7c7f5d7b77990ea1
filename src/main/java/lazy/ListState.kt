@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

typealias ListState = androidx.compose.foundation.lazy.LazyListState
typealias ItemProvider = LazyLayoutItemProvider

fun ItemProvider.itemCount(): Int = itemCount

fun ItemProvider.keyAt(index: Int): Any = getKey(index)

val ItemProvider.keyIndexMap: ItemProvider get() = this

fun ItemProvider.indexOf(key: Any): Int = getIndex(key)
