package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A text field's saveable state, empty at first. */
fun StateFactory(kind: Int): () -> MutableState<String> = { mutableStateOf("") }
