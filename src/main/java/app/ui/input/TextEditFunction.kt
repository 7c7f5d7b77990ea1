/*
 * A one-argument lambda whose behavior is fixed by the constructor that built it. The constructor
 * taking a LegacyTextFieldState sets kind 0: invoking it with an AnnotatedString replaces the
 * field's text, through the active input session when there is one, else by splicing into the
 * stored TextFieldValue's selection, and returns whether it acted. The constructor taking a
 * TextFieldSource sets kind 1: invoking it with a TextFieldSpec builds a TextFieldLayout from the
 * stored values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.input

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.TextFieldValue
import app.components.TextFieldLayout
import app.components.TextFieldSpec
import app.layout.TextFieldSource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class TextEditFunction : Lambda<Any>, (Any?) -> Any {
    @JvmField val kind: Int
    @JvmField val readOnly: Boolean
    @JvmField val target: Any
    /**
     * extra holds the change callback for kind 1 and the TextFieldValue snapshot for kind 0.
     */
    @JvmField val extra: Any
    @JvmField val enabled: Boolean

    constructor(readOnly: Boolean, source: TextFieldSource, onChange: Function1<*, *>, enabled: Boolean) : super(1) {
        kind = 1
        this.readOnly = readOnly
        target = source
        extra = onChange
        this.enabled = enabled
    }

    constructor(readOnly: Boolean, enabled: Boolean, state: LegacyTextFieldState, options: SemanticsPropertyReceiver, value: TextFieldValue) : super(1) {
        kind = 0
        this.readOnly = readOnly
        this.enabled = enabled
        target = state
        extra = value
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val text = p1 as AnnotatedString
                // A read-only or disabled field returns false and leaves the value untouched.
                if (!this.readOnly && this.enabled) {
                    val state = this.target as LegacyTextFieldState

                    val session = state.inputSession
                    val onValueChange = state.onValueChange
                    var result: Unit? = null
                    if (session != null) {
                        // DeleteAllCommand followed by CommitTextCommand replaces all text and
                        // puts the cursor after the new text; the result goes to the session
                        // first, then to onValueChange.
                        val list = listOf(DeleteAllCommand(), CommitTextCommand(text, 1))
                        val newValue = state.processor.apply(list)
                        session.updateState(null, newValue)
                        onValueChange.invoke(newValue)
                        result = Unit
                    }
                    // Without a session, the text replaces the stored value's selection: for
                    // "hello" with selection 1..3 and text "XY", the result is "hXYlo" with the
                    // cursor collapsed at 1 + 2 = 3.
                    if (result == null) {
                        val nextValue = this.extra as TextFieldValue
                        val currentText = nextValue.annotatedString.text
                        val start = nextValue.selection.start
                        val end = nextValue.selection.end

                        if (end < start) {
                            throw IndexOutOfBoundsException("End index ($end) is less than start index ($start).")
                        }
                        val newText = StringBuilder().append(currentText, 0, start)
                            .append(text)
                            .append(currentText, end, currentText.length)
                            .toString()
                        val l =
                            start + text.text.length
                        val newValue = TextFieldValue(newText, TextRange(l, l))
                        onValueChange.invoke(newValue)
                    }
                    return true
                }
                return false
            }

            else -> {
                val spec = p1 as TextFieldSpec
                val render = this.extra as Function1<*, *>
                val hasLayoutModifiers = this.enabled

                // readOnly and enabled are passed on as the gutterTaps and hasLayoutModifiers
                // arguments.
                val gutterTaps = this.readOnly
                val searchText = this.target as TextFieldSource
                return TextFieldLayout(gutterTaps, searchText, spec, render, hasLayoutModifiers)
            }
        }
    }
}
