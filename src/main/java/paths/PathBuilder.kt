package paths


/** ui-graphics' PathBuilder (the int is the minified default mask). */
fun PathBuilder(unused: Int): androidx.compose.ui.graphics.vector.PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
