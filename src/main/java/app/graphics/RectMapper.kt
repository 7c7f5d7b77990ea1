package app.graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect

/** compose-ui's Rect to android.graphics.Rect conversion. */
object RectMapper {
    fun toAndroidRect(rect: Rect): android.graphics.Rect = rect.toAndroidRect()
}
