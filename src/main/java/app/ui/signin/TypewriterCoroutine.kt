/*
 * Cycles through words endlessly: types each one 85 ms per character, holds 1.3 s, erases at 35 ms
 * per character, then pauses 250 ms.
 */
package app.ui.signin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun typewriter(words: List<String>, output: MutableState<String>) {
    var index = 0
    while (true) {
        // An empty words list makes index % words.size throw ArithmeticException.
        val word = words[index % words.size]
        for (charCount in 1..word.length) {
            output.value = word.take(charCount)
            delay(85)
        }
        delay(1300)
        for (charCount in word.length - 1 downTo 0) {
            output.value = word.take(charCount)
            delay(35)
        }
        delay(250)
        index++
    }
}
