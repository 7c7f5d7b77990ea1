package vectors

import androidx.compose.runtime.collection.MutableVector

val MutableVector<*>.content: Array<Any?> get() = asMutableList().toTypedArray()
