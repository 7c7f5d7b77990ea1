/*
 * Builds a server entry form whose fields read from and write directly into caller-owned
 * MutableState strings, so the screen holds no values of its own. A chip row sets selectedOption
 * to port, folder or git, and that key decides the middle fields: a folder path, a group of git
 * fields, or a numeric field. Fields that are hidden keep their state values when the type
 * changes, because only their composition is skipped. The enabled flag locks the last field and
 * chooses which info text appears below it.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import sh.codetor.R

/**
 * Every field is a caller-supplied MutableState, so values survive this object being rebuilt as
 * long as the caller passes the same states.
 */
class ServerSettingsScreen(
    private val enabled: Boolean,
    private val hostValue: MutableState<String>,
    private val selectedOption: MutableState<String>,
    private val folderPath: MutableState<String>,
    private val gitField: MutableState<String>,
    private val branchName: MutableState<String>,
    private val remoteUrl: MutableState<String>,
    private val credentials: MutableState<String>,
    private val extraArgs: MutableState<String>,
    private val enabledState: MutableState<String>,
) {
    /**
     * Reading each state's value here ties this composable to it, so each keystroke or chip tap
     * recomposes the form.
     */
    @Composable
    operator fun invoke() {
        // Fields stack vertically with 8dp gaps, starting with the host field that is shown for
        // every type.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = hostValue.value,
                onValueChange = { hostValue.value = it },
                label = ServerFormSlots.hostLabel,
                singleLine = true,
            )

            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Port/Folder/Git options
                for ((key, label) in listOf("port" to stringResource(R.string.site_type_port), "folder" to stringResource(R.string.site_type_folder), "git" to "Git")) {
                    // A chip is selected only when selectedOption equals its key. Any other value,
                    // empty included, selects no chip yet still shows the else-branch numeric
                    // field.
                    FilterChip(
                        selected = selectedOption.value == key,
                        onClick = { selectedOption.value = key },
                        label = { Text(label) },
                    )
                }
            }

            // Selected-type-specific fields
            when (selectedOption.value) {
                "folder" -> {
                    // Folder type adds just this path field.
                    OutlinedTextField(
                        value = folderPath.value,
                        onValueChange = { folderPath.value = it },
                        label = ServerFormSlots.folderPathLabel,
                        singleLine = true,
                    )
                }
                "git" -> {
                    // Git type shows gitField, then branch and remote side by side, then
                    // credentials, plus extraArgs once credentials are filled in.
                    OutlinedTextField(
                        value = gitField.value,
                        onValueChange = { gitField.value = it },
                        label = ServerFormSlots.gitFieldLabel,
                        singleLine = true,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // weight(1f) on both fields splits the row width evenly between branch and
                        // remote.
                        OutlinedTextField(
                            value = branchName.value,
                            onValueChange = { branchName.value = it },
                            label = ServerFormSlots.branchNameLabel,
                            placeholder = ServerFormSlots.branchNamePlaceholder,
                            singleLine = true,
                            modifier = Modifier.weight(1f),
                        )
                        OutlinedTextField(
                            value = remoteUrl.value,
                            onValueChange = { remoteUrl.value = it },
                            label = ServerFormSlots.remoteUrlLabel,
                            placeholder = ServerFormSlots.remoteUrlPlaceholder,
                            singleLine = true,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Its value drives the isNotBlank check below, so entering only spaces keeps
                    // the next field hidden.
                    OutlinedTextField(
                        value = credentials.value,
                        onValueChange = { credentials.value = it },
                        label = ServerFormSlots.credentialsLabel,
                        placeholder = ServerFormSlots.credentialsPlaceholder,
                        singleLine = true,
                    )
                    // Shown only once credentials are filled in
                    if (credentials.value.isNotBlank()) {
                        // extraArgs is the same state the port branch edits, so a number typed
                        // under port carries over here and the reverse.
                        OutlinedTextField(
                            value = extraArgs.value,
                            onValueChange = { extraArgs.value = it },
                            label = ServerFormSlots.extraArgsGitLabel,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        )
                    }
                }
                else -> {
                    // Reached for port and for any unrecognised selectedOption. The Number
                    // keyboard only changes the on-screen keyboard and does not restrict the text
                    // stored.
                    OutlinedTextField(
                        value = extraArgs.value,
                        onValueChange = { extraArgs.value = it },
                        label = ServerFormSlots.extraArgsPortLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
            }

            // When enabled is false this field is greyed out and not editable, though its current
            // state value is still shown.
            OutlinedTextField(
                value = enabledState.value,
                onValueChange = { enabledState.value = it },
                label = ServerFormSlots.enabledStateLabel,
                placeholder = ServerFormSlots.enabledStatePlaceholder,
                enabled = enabled,
                singleLine = true,
            )

            // The same enabled flag chooses between two info strings, so the hint matches whether
            // the field above can be edited.
            InfoText(stringResource(if (enabled) R.string.site_hostname_info else R.string.site_hostname_login))
        }
    }
}
