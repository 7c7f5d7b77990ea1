package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import sh.codetor.R

// Label of an outlined button; state 3 selects the alternate text.
private class ButtonLabelContent(private val state: Int) {

    @Composable
    fun RowScope.Content() {
        // Any state other than 3, including 0 or negative values, shows the connect label.
        Text(UiStrings.get(if (state == 3) R.string.gosite_connected else R.string.gosite_connect))
    }
}
