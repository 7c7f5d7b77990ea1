/*
 * Builds the key-event modifier for a text field from inside composition. Two remembered slots
 * hold a SelectionMemory and a DeadKeyState that survive recomposition, so caret memory and a
 * pending accent carry over between key presses; the slots are positional, so the rememberedValue
 * calls must stay in this order. A new KeyInputState wrapping these and the current field
 * arguments is made on each call, and the kind-0 FunctionReference bound to it is stored in a
 * third slot and handed to onKeyEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.input

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.UndoManager
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.selection.TextFieldSelectionManager
import app.selection.SelectionMemory
import kotlin.jvm.internal.Lambda

class KeyInputModifier(
    @JvmField val state: LegacyTextFieldState,
    @JvmField val selectionManager: TextFieldSelectionManager,
    @JvmField val value: TextFieldValue,
    @JvmField val editable: Boolean,
    @JvmField val singleLine: Boolean,
    @JvmField val offsetMapping: OffsetMapping,
    @JvmField val undoHistory: UndoManager?,
    @JvmField val onValueChange: ValueChangeHandler,
    @JvmField val imeAction: Int,
) : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // This group is closed by endReplaceableGroup just before returning, and the two calls
        // must stay paired.
        composer.startReplaceableGroup(851809892)
        var memory = composer.rememberedValue()
        if (memory == Composer.Empty) {
            memory = SelectionMemory()
            composer.updateRememberedValue(memory)
        }
        val selectionMemory = memory as SelectionMemory
        var dead = composer.rememberedValue()
        if (dead == Composer.Empty) {
            dead = DeadKeyState()
            composer.updateRememberedValue(dead)
        }
        val deadKeys = dead as DeadKeyState
        val processor = KeyInputState(
            state,
            selectionManager,
            value,
            editable,
            singleLine,
            selectionMemory,
            offsetMapping,
            undoHistory,
            deadKeys,
            onValueChange,
            imeAction
        )
        // The handler is rebuilt only when composer.changed reports a processor different from the
        // one it recorded; otherwise the remembered reference, still bound to the earlier
        // KeyInputState, keeps handling keys.
        val processorChanged = composer.changed(processor)
        var keyHandler = composer.rememberedValue()
        if (processorChanged || keyHandler == Composer.Empty) {
            val reference = FunctionReference(
                1,
                processor,
                KeyInputState::class.java,
                "process",
                "process-ZmokQxo(Landroid/view/KeyEvent;)Z",
                0,
                0
            )
            keyHandler = reference
            composer.updateRememberedValue(reference)
        }

        val delegate = Modifier.onKeyEvent(keyHandler as (KeyEvent) -> Boolean)
        composer.endReplaceableGroup()
        return delegate
    }
}
