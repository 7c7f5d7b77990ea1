package vectors

import androidx.compose.runtime.collection.MutableVector

/** The vector's items as an array (a copy). */
val MutableVector<*>.content: Array<Any?> get() = asMutableList().toTypedArray()
