package keyinput

import androidx.compose.ui.input.key.Key

/** compose-ui key comparison. */
object KeyValue {
    fun matches(key: Key, other: Key): Boolean = key == other
}
