package L

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** material3's OutlinedTextField under its minified name, with the parameters its Kotlin callers name. */
object P1_2 {
    @Composable
    fun a(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: (@Composable () -> Unit)? = null,
        placeholder: (@Composable () -> Unit)? = null,
        singleLine: Boolean = false,
    ) = OutlinedTextField(value, onValueChange, modifier, label = label, placeholder = placeholder, singleLine = singleLine)
}
