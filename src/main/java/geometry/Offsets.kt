package geometry

typealias Rect = androidx.compose.ui.geometry.Rect

/** The halves of a packed Offset. */
object Offsets {
    @JvmStatic fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}

/** The halves of a packed Size. */
object Sizes {
    @JvmStatic fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic fun height(packed: Long): Float = Float.fromBits(packed.toInt())
}

typealias OffsetBits = Offsets

typealias SizeBits = Sizes
