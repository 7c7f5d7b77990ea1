package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Corners {
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
