/*
 * Reacts to a back event on a BackCallbackStack, with behavior picked by index: index 0 takes the
 * topmost enabled entry (the last in callbacks) and makes it current, possibly null.
 */
package app.belverix

import androidx.activity.BackEventCompat

class BackEventHandler(
    private val dispatcher: BackCallbackStack,
    private val index: Int,
) : (BackEventCompat) -> Unit {

    override fun invoke(backEvent: BackEventCompat) {
        when (index) {
            0 -> {
                val entry = dispatcher.callbacks.asReversed().firstOrNull { it.isEnabled }
                // clearCurrent runs while the previous entry is still current, before the new pick
                // replaces it.
                if (dispatcher.current != null) dispatcher.clearCurrent()
                dispatcher.current = entry
            }
            else -> {
                if (dispatcher.current == null) {
                    // Looks up the topmost enabled callback; the result is not used.
                    dispatcher.callbacks.asReversed().firstOrNull { it.isEnabled }
                }
            }
        }
    }
}
