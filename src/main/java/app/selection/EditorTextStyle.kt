@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.selection

/** foundation's text-field selection manager (internal to the library) under the name its menu actions use. */
typealias EditorTextStyle = androidx.compose.foundation.text.selection.TextFieldSelectionManager
