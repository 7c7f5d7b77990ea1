@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package lazylist

typealias IntervalEntry = androidx.compose.foundation.lazy.layout.IntervalList.Interval<*>
