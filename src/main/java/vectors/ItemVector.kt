package vectors

import androidx.compose.runtime.collection.MutableVector

typealias ItemVector = MutableVector<*>

val ItemVector.content: Array<Any?> get() = asMutableList().toTypedArray()
