/*
 * Draws the form for adding a server. It has a text field, two chips that flip one Boolean mode,
 * and a second text field whose label and placeholder are given the mode holder. Below them are an
 * add action and an error note. All values live in caller-owned MutableState holders. The add
 * action is built inside remember and receives the same holders that the fields write to, along
 * with loadingState, errorState and listState.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bridge.ProotRunner
import app.navigation.Navigator
import sh.codetor.R

/** Form section for adding a server. */
class ServerSettingsContent(
    private val controller: Navigator,
    private val repository: ProotRunner,
    private val textState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val secondaryTextState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val listState: MutableIntState,
) {
    /** Lazy list item that wraps the form in a titled section. */
    @Composable
    fun LazyItemScope.Item() {
        // The section title reuses the same add_action string that labels the button.
        Section(stringResource(R.string.add_action)) {
            Body()
        }
    }

    @Composable
    fun ColumnScope.Body() {
        OutlinedTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = ServerFormSlots.textLabel,
            singleLine = true,
        )
        // The two chips switch the mode stored in expandedState.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both chips derive their selection from the single Boolean, so exactly one chip is
            // selected at any time. The first chip is selected while the value is false.
            FilterChip(
                selected = !expandedState.value,
                onClick = { expandedState.value = false },
                label = ServerFormSlots.firstChipLabel,
            )
            FilterChip(
                selected = expandedState.value,
                onClick = { expandedState.value = true },
                label = ServerFormSlots.secondChipLabel,
            )
        }
        // The label and placeholder composables receive the expandedState holder itself rather
        // than its current value.
        OutlinedTextField(
            value = secondaryTextState.value,
            onValueChange = { secondaryTextState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { SecretFieldLabel(expandedState) },
            placeholder = { SecretFieldPlaceholder(expandedState) },
            singleLine = true,
        )
        // The action is enabled only when nothing is loading and both fields hold non-whitespace
        // text. For example, text "host" with a secondary value of "  " gives false, and so does
        // any input while loadingState is true.
        val isCompact =
            !loadingState.value &&
                !textState.value.isBlank() &&
                !secondaryTextState.value.isBlank()
        ActionRow(
            icon = Icons.Filled.Add,
            text = stringResource(R.string.add_action),
            enabled = isCompact,
            onClick = remember(controller, repository) {
                // Only controller and repository are remember keys. The state holders passed here
                // are the ones seen when the action was first built.
                AddServerAction(
                    expandedState,
                    textState,
                    secondaryTextState,
                    controller,
                    loadingState,
                    repository,
                    errorState,
                    listState,
                )
            },
        )
        // An empty or whitespace-only error string hides the note entirely.
        if (!errorState.value.isBlank()) {
            NoteText(errorState.value, color = ColorTokens.highlight)
        }
    }
}
