/*
 * Runs one selection or clipboard action on a TextFieldSelectionManager, chosen by kind. Kinds 0
 * to 3 paste, enter selection mode, copy or cut and return true; kinds 4 to 6 copy, cut or paste,
 * then hide the selection toolbar and return Unit; any other kind selects all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.input

import app.selection.TextFieldSelectionManager
import kotlin.jvm.internal.Lambda

class StateActionFunction(
    @JvmField val target: TextFieldSelectionManager,
    @JvmField val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                target.paste()
                true
            }

            1 -> {
                target.enterSelectionMode(true)
                true
            }

            2 -> {
                target.copy(true)
                true
            }

            3 -> {
                target.cut()
                true
            }

            // In kinds 4 to 6 the toolbar is hidden only after the action itself has run.
            4 -> {
                target.copy(true)
                target.hideSelectionToolbar()
                Unit
            }

            5 -> {
                target.cut()
                target.hideSelectionToolbar()
                Unit
            }

            6 -> {
                target.paste()
                target.hideSelectionToolbar()
                Unit
            }

            else -> {
                target.selectAll()
                Unit
            }
        }
    }
}
