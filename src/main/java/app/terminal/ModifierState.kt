package app.terminal

import androidx.compose.runtime.mutableStateOf

/** The extra-keys row's sticky Ctrl and Alt: each stays on until the next typed character uses it. */
class ModifierState {
    val ctrl = mutableStateOf(false)
    val alt = mutableStateOf(false)
}
