package g0

import androidx.compose.ui.geometry.Offset

/** Under the minified name: Offset's plus (h), times (i), x (d) and y (e). */
object c_2 {
    fun h(a: Offset, b: Offset) = a + b
    fun i(a: Offset, factor: Float) = a * factor
    fun d(a: Offset) = a.x
    fun e(a: Offset) = a.y
}
