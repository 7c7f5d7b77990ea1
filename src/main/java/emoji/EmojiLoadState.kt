package emoji

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.emoji2.text.EmojiCompat

/** A state that never changes (foundation's ImmutableBool for the emoji font load state). */
class FixedBoolean(override val value: Boolean) : State<Boolean>

/** Marks the emoji font loaded once EmojiCompat finishes; [owner] is the holder that registered it. */
class LoadCallback(private val loaded: MutableState<in Boolean>, private val owner: Any) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        loaded.value = true
    }
}
