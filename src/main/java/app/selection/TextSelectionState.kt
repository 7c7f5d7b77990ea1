@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.selection

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/** foundation's remembered horizontal caret position for vertical moves. */
typealias SelectionMemory = TextPreparedSelectionState

/** foundation's TextFieldPreparedSelection: one key command's edit of a text field value. */
class PreparedSelection(value: TextFieldValue, offsetMapping: OffsetMapping, layout: TextLayoutResultProxy?, state: SelectionMemory) {
    @JvmField
    val edit = TextFieldPreparedSelection(value, offsetMapping, layout, state)

    val selection get() = edit.selection

    val text get() = edit.annotatedString
}
