@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.selection

/** foundation's text-field selection manager, internal to the library, for the editor's key and menu actions. */
typealias TextFieldSelectionManager = androidx.compose.foundation.text.selection.TextFieldSelectionManager
