package lists

typealias ListItemScope = androidx.compose.foundation.lazy.LazyItemScope
