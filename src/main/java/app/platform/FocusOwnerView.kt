@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST")

package app.platform

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView

/** compose-ui's AndroidComposeView under the name its focus and apply-changes handlers use. */
typealias FocusOwnerView = AndroidComposeView

/** The listeners run at the end of each apply-changes pass. */
val AndroidComposeView.pendingActions: MutableVector<Any?>
    get() = AndroidComposeView::class.java.getDeclaredField("endApplyChangesListeners")
        .apply { isAccessible = true }.get(this) as MutableVector<Any?>

/** The bounds of the focused compose node, or null when none has focus. */
fun AndroidComposeView.focusedBounds(): Rect? = if (isFocused) focusOwner.getFocusRect() else null
