package L

import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable

/** material3's FilterChip under its minified name. */
object H_2 {
    @Composable
    fun a(selected: Boolean, onClick: () -> Unit, label: @Composable () -> Unit) = FilterChip(selected, onClick, label)
}
