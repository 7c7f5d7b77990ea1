/*
 * Padding for sheet content: 20 dp on the left and right, 8 dp on the top and bottom.
 */
package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The sheet's body spacing. */
object SheetLayout {
    fun bodyModifier(): Modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
}
