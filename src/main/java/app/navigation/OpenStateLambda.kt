package app.navigation

import androidx.compose.runtime.MutableState

/** A button's "open": raises the flag in [state] (the MCP screen's add form). */
@Suppress("UNCHECKED_CAST")
fun OpenStateLambda(state: MutableState<*>, kind: Int): () -> Unit = { (state as MutableState<Boolean>).value = true }
