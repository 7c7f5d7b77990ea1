/*
 * Lets the app run a single text-editing key command through Compose foundation's internal
 * TextFieldKeyInput; the file-level suppressions allow references to those internal members. A key
 * command travels as an int: its KeyCommand ordinal plus one, with 0 for none, as AndroidKeyMap
 * produces. KeyInputState gathers a field's state and callbacks. KeyEditAction, given a
 * PreparedSelection, builds a TextFieldKeyInput whose mapping returns that command and records
 * whether it consumed the key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.input

import androidx.compose.foundation.text.DeadKeyCombiner
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.defaultKeyMapping
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.selection.TextFieldSelectionManager
import app.selection.PreparedSelection
import app.selection.SelectionMemory
import kotlin.jvm.internal.Ref

/**
 * Read by reflection on each access; if the private field is missing, the read throws
 * NoSuchFieldException.
 */
var UndoManager.forceSnapshot: Boolean
    get() = UndoManager::class.java.getDeclaredField("forceNextSnapshot").apply { isAccessible = true }.getBoolean(this)
    set(value) {
        // Only true has an effect, asking for the next snapshot; assigning false leaves the flag
        // as it is.
        if (value) forceNextSnapshot()
    }

typealias ValueChangeHandler = (TextFieldValue) -> Unit

/** The accent of a dead key, kept until the next key (foundation's DeadKeyCombiner). */
class DeadKeyState {
    @JvmField
    var pendingAccent: Int? = null
}

/** A key event's editing command as foundation's KeyCommand ordinal + 1, or 0 for none. */
interface KeyMapper {
    fun mapKeyEventToCode(keyEvent: android.view.KeyEvent): Int

    fun map(event: KeyEvent): Int = mapKeyEventToCode(event.nativeKeyEvent)
}

/** foundation's common key mapping. */
class AndroidKeyMap : KeyMapper {
    /**
     * For example, a mapped command with ordinal 3 gives 4, and an unmapped event gives 0.
     */
    override fun mapKeyEventToCode(keyEvent: android.view.KeyEvent): Int = defaultKeyMapping.map(KeyEvent(keyEvent))?.let { it.ordinal + 1 } ?: 0
}

/** The keys the platform key mapping reads (foundation's MappedKeys). */
object MappedKeyCodes {
    val directionLeft = Key.DirectionLeft
    val directionRight = Key.DirectionRight
    val directionUp = Key.DirectionUp
    val directionDown = Key.DirectionDown
    val keyH = Key.H
    val delete = Key.Delete
    val backspace = Key.Backspace
    val backslash = Key.Backslash
    val moveHome = Key.MoveHome
    val moveEnd = Key.MoveEnd
}

/** foundation's TextFieldKeyInput: the text field's key handler state (its process is FunctionReference kind 0). */
class KeyInputState(
    @JvmField val state: LegacyTextFieldState,
    @JvmField val selectionManager: TextFieldSelectionManager,
    @JvmField val value: TextFieldValue,
    @JvmField val editable: Boolean,
    @JvmField val singleLine: Boolean,
    @JvmField val selectionMemory: SelectionMemory,
    @JvmField val offsetMapping: OffsetMapping,
    @JvmField val undoHistory: UndoManager?,
    @JvmField val deadKeys: DeadKeyState,
    @JvmField val onValueChange: ValueChangeHandler,
    @JvmField val imeAction: Int,
) {
    @JvmField
    val keyMapping: KeyMapper = MultiHolder(AndroidKeyMap(), 0)

    fun applyCommands(commands: List<EditCommand>) {
        // Prepending FinishComposingTextCommand commits any active composition before the commands
        // run; the processor's resulting value goes to onValueChange.
        onValueChange(state.processor.apply(listOf(FinishComposingTextCommand()) + commands))
    }
}

/** Runs editing command [code] on the field through foundation's own TextFieldKeyInput; [handled] takes whether it consumed the key. */
class KeyEditAction(private val code: Int, private val input: KeyInputState, private val handled: Ref.BooleanRef) : (PreparedSelection) -> Unit {
    override fun invoke(selection: PreparedSelection) {
        val mapping = object : KeyMapping {
            // code must be at least 1, since code 0 indexes -1 and throws
            // IndexOutOfBoundsException. The event is ignored, so any key yields this command.
            override fun map(event: KeyEvent) = KeyCommand.entries[code - 1]
        }
        // A fresh DeadKeyCombiner is built on each call, so input.deadKeys is not consulted; the
        // synthetic key-down with KEYCODE_UNKNOWN only starts the processing.
        handled.element = TextFieldKeyInput(
            input.state, input.selectionManager, input.value, input.editable, input.singleLine, input.selectionMemory,
            input.offsetMapping, input.undoHistory, DeadKeyCombiner(), mapping, input.onValueChange, ImeAction(input.imeAction)
        ).process(KeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_UNKNOWN)))
    }
}
