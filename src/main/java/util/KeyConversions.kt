package util

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.util.packFloats

/** compose-ui's Key of an Android key code. */
object KeyConversions {
    fun toKey(keyCode: Int): Key = Key(keyCode)
}

/** compose-ui-util's two floats packed in a long (a Size or an Offset). */
object Packing {
    fun packSize(width: Float, height: Float): Long = packFloats(width, height)
}

/** BouncyCastle's deep copy of a byte-array array. */
object ArrayCopies {
    fun deepCopy(arrays: Array<ByteArray?>): Array<ByteArray?> = org.bouncycastle.util.Arrays.clone(arrays)
}
