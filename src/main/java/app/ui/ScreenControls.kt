/*
 * Builds private dialog controls: a confirm button gated on a port range, a button that opens the
 * picked site, and a list of tool install buttons. Each click lambda is remembered and reads its
 * MutableState, or changes the SnapshotStateList, at click time, so a click always uses current
 * values. Tapping a tool only queues its id in pendingIds, which marks it busy on the next
 * recomposition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import app.setup2.Tool
import sh.codetor.App
import sh.codetor.R

// Confirm button, enabled only while the entered port lies in 1..65535.
@Composable
private fun PortConfirmButton(
    onSave: (String, String) -> Unit,
    portText: MutableState<String>,
    otherState: MutableState<String>,
) {
    // Empty or non-numeric text becomes 0, so "" and "abc" disable the button, as do "0" and
    // "70000", while "22" enables it.
    val portNum = portText.value.toIntOrNull() ?: 0
    val portValid = portNum in 1..65535
    // Keyed on onSave alone, because both states are read when the button is clicked, not when the
    // lambda is built.
    val onClick: () -> Unit = remember(onSave) { { onSave(portText.value, otherState.value) } }
    Button(onClick = onClick, enabled = portValid, content = PortConfirmButtonContent)
}

@Composable
private fun OpenSiteButton(
    app: App,
    pickedSite: String,
    displayNameState: MutableState<String>,
) {
    val onClick: () -> Unit = remember(app, pickedSite) { { openSite(app, pickedSite, displayNameState) } }
    Button(onClick = onClick, content = SiteButtonContent)
}

@Composable
private fun ToolInstallList(
    tools: List<Tool>,
    installedIds: Set<String>,
    pendingIds: SnapshotStateList<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        tools.forEach { tool ->
            val selected = tool.id in installedIds
            val icon = siteIcon(tool.id)
            val description = UiStrings.get(tool.descriptionRes)
            // A tool counts as busy once it is selected or once its id has been queued in
            // pendingIds.
            val busy = selected || tool.id in pendingIds

            // Bundled tools and installed tools show a fixed label, the rest their size.
            val status = if (tool.pinned) {
                UiStrings.get(R.string.built_in)
            } else if (selected) {
                UiStrings.get(R.string.installed)
            } else {
                formatSize(tool.size)
            }

            // Each tap appends the id again, and the list keeps duplicates. The busy check only
            // tests membership, so extra copies do not change what is shown.
            val onClick: () -> Unit = remember(tool) { { pendingIds.add(tool.id) } }

            val displayName = tool.name

            LabeledButton(icon, displayName, description, busy, status, !selected, onClick)
        }
    }
}
