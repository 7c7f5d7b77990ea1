package layout

/** foundation-layout types under the names the lowered code uses. */
typealias ColumnScopeImpl = androidx.compose.foundation.layout.ColumnScope
typealias Insets = androidx.compose.foundation.layout.PaddingValues
