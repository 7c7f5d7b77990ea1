/*
 * Shows a read-only dropdown for picking a plan. The field shows the label of the option whose key
 * equals selectedKey. PlanMenuItems draws the menu entries and receives the same open flag, so
 * choosing or dismissing can close the menu.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import sh.codetor.App

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanSelectorLambda(
    selectorState: MutableState<Boolean>,
    selectorOptions: ArrayList<Pair<String, String>>,
    defaultLabel: String,
    selectedKey: String,
    vm: App,
    context: Context,
    selectorLabel: MutableState<Boolean>
) {
    val expanded = selectorState.value
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { selectorState.value = it }
    ) {
        val options = selectorOptions
        val currentKey = selectedKey
        // Finds the label by a linear search on the key; with selectedKey "pro" and options
        // holding only ("free", "Free"), no key matches and defaultLabel is shown.
        val label = options.find { (key, _) -> key == currentKey }?.second ?: defaultLabel
        OutlinedTextField(
            value = label,
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = selectorState.value) },
            singleLine = true
        )
        // Tapping outside only clears the open flag and leaves selectedKey as it was.
        ExposedDropdownMenu(
            expanded = selectorState.value,
            onDismissRequest = { selectorState.value = false }
        ) {
            PlanMenuItems(
                options = selectorOptions,
                vm = vm,
                context = context,
                selectedKey = selectedKey,
                selectorState = selectorState,
                selectorLabel = selectorLabel
            )
        }
    }
}
