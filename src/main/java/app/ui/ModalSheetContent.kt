/*
 * Lays out a settings sheet: a header row with a title and a button that closes the sheet. Below
 * it sits a height-capped lazy list built by serverEntries from the states and callbacks this
 * class holds.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ssh.ItemStore
import sh.codetor.R

class ModalSheetContent(
    private val expandedState: MutableState<Boolean>,
    private val onConnect: (Int, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val viewModel: ItemStore,
    private val sheetState: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f makes the title take all leftover width, pushing the button to the row's
            // end.
            Text(
                stringResource(R.string.settings_title),
                Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Closing only sets sheetState to false; onDismiss is not called here.
            TextButton(onClick = { sheetState.value = false }, content = SheetLambdas.buttonLabel)
        }
        // The list is capped at 520dp, so a long server list scrolls inside the sheet instead of
        // making the sheet taller.
        AppLazyColumn(
            Modifier.fillMaxWidth().heightIn(max = 520.dp).padding(bottom = 24.dp)
        ) {
            serverEntries(expandedState, onConnect, onDismiss, viewModel, sheetState)
        }
    }
}
