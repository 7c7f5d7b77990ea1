package shared

/** ui-graphics' PathBuilder (the int is the minified default mask). */
fun PathCommands(unused: Int): androidx.compose.ui.graphics.vector.PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
