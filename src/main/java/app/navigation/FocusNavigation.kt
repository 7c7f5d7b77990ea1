@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection

/** compose-ui's focus requesters that answer a focus enter or exit: go on, or stay. */
object FocusResult {
    val Default = FocusRequester.Default

    @OptIn(ExperimentalComposeUiApi::class)
    val Cancel = FocusRequester.Cancel
}

/** compose-ui's focus interop between compose directions and Android views (FocusInteropUtils.android.kt). */
object FocusDirectionUtil {
    fun toAndroidDirection(direction: Int): Int? = FocusDirection(direction).toAndroidFocusDirection()

    fun requestFocus(view: View, direction: Int?, rect: Rect?): Boolean = view.requestInteropFocus(direction, rect)
}
