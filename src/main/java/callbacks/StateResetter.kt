package callbacks

import androidx.compose.runtime.MutableState
import app.setup2.LockMode

/** Sets a dialog's state: 9 opens the new-folder dialog, 18 asks for a PIN, the others close theirs. */
class StateResetter(private val state: MutableState<Any?>, private val variant: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (variant) {
            9 -> ""
            18 -> LockMode.PIN
            else -> null
        }
    }
}
