/*
 * Filters typed text into the target state: modes 0 and 1 keep only digits, mode 2 trims and
 * lowercases, other modes pass text through.
 */
package app.ui

import androidx.compose.runtime.MutableState
import java.util.Locale

class InputFilter(
    val target: MutableState<String>,
    val mode: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        target.value = when (mode) {
            0, 1 -> buildString {
                // For example, "12-34a" becomes "1234".
                value.forEach { ch -> if (ch.isDigit()) append(ch) }
            }
            2 -> value.trim().lowercase(Locale.ROOT)
            else -> value
        }
    }
}
