package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** compose-ui's Modifier.onKeyEvent under its minified name. */
object a_2 {
    fun a(onKeyEvent: (KeyEvent) -> Boolean): Modifier = Modifier.onKeyEvent(onKeyEvent)
}
