/*
 * LinkRow draws one tappable About row. The padding comes after clickableItem in the modifier
 * chain, so it sits inside the clickable area.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A row of the About list: icon and label; a tap runs [onClick]. */
@Composable
fun LinkRow(icon: ImageVector, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickableItem(onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, because the label next to it names the row.
        Icon(icon, contentDescription = null, tint = ThemeColors.Muted)
        // The start padding spaces the label 16 dp from the icon.
        Text(label, modifier = Modifier.padding(start = 16.dp), color = ThemeColors.Foreground)
    }
}
