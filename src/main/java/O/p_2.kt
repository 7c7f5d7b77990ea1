package O

import androidx.compose.runtime.Composer

/** Under the minified name: the runtime's Composer, with its skipping / skipToGroupEnd as x() / L(). */
typealias p_2 = Composer

fun p_2.x() = skipping

fun p_2.L() = skipToGroupEnd()
