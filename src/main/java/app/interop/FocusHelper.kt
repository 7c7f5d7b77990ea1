@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.interop

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.node.requireLayoutNode

/** compose-ui's focus-group node of an embedded Android view: the child of that view that last held focus. */
abstract class FocusHost : Modifier.Node() {
    var focusedChild: View? = null
}

/** compose-ui's helpers for the focus group of an embedded Android view (FocusGroupNode.android.kt). */
object FocusHelper {
    @OptIn(InternalComposeUiApi::class)
    fun hostView(node: Modifier.Node): View = checkNotNull(node.requireLayoutNode().getInteropView())

    fun contains(view: View, other: View): Boolean {
        var parent = other.parent
        while (parent != null) {
            if (parent === view.parent) return true
            parent = parent.parent
        }
        return false
    }

    /** The focused rectangle in [view]'s coordinates, from the compose focus owner of [hostView]. */
    fun focusedRect(focusOwner: FocusOwner, hostView: View, view: View): Rect? {
        val rect = focusOwner.getFocusRect() ?: return null
        val hostLocation = IntArray(2).also { hostView.getLocationOnScreen(it) }
        val viewLocation = IntArray(2).also { view.getLocationOnScreen(it) }
        val left = rect.left.toInt() + hostLocation[0] - viewLocation[0]
        val top = rect.top.toInt() + hostLocation[1] - viewLocation[1]
        return Rect(left, top, left + rect.width.toInt(), top + rect.height.toInt())
    }
}
