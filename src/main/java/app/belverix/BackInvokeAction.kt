/*
 * Index 1 clears the stack's current entry; every other index invokes it.
 */
package app.belverix

class BackInvokeAction(
    private val dispatcher: BackCallbackStack,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> dispatcher.invokeCurrent()
            1 -> dispatcher.clearCurrent()
            else -> dispatcher.invokeCurrent()
        }
    }
}
