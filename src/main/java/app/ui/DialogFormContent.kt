/*
 * Shows one of three two-field text forms or a setup status list, chosen by kind, each inside a
 * Column spaced 8dp apart. Each text field reads from one of the two shared MutableState holders
 * and writes every edit straight back, so the caller reads the entered text from the same holders
 * afterwards. For the status list, firstState carries a LinuxSetupState and secondState a map from
 * tool id to SetupStatus, matched against the shared tools list. Because the holders are snapshot
 * state, any change the caller makes to them redraws this content.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bridge.SetupState
import app.bridge.SetupStatus
import app.setup.LinuxSetupState
import app.setup2.tools
import sh.codetor.R

// Form content picked by kind; the states hold text for the forms,
// or the setup state and per-tool progress for the status list.
private class DialogFormContent(
    private val kind: Int,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>
) {

    @Composable
    operator fun invoke() {
        // kind 0, 1 and 2 pick a form, and any other value shows the status list. Each branch
        // casts the two states to its own types, so mismatched contents throw ClassCastException.
        when (kind) {
            // Two-field form: the first field opens a numeric keyboard, the second masks its text.
            // Neither value is checked here.
            0 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = firstState.value as String,
                    onValueChange = remember { { text: String -> firstState.value = text } },
                    label = NumberFieldLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                OutlinedTextField(
                    value = secondState.value as String,
                    onValueChange = remember { { text: String -> secondState.value = text } },
                    label = PasswordFieldLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                )
                HintText(UiStrings.get(R.string.sshd_port_password_hint))
            }
            1 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One KeyboardOptions value is shared by both fields, so both open the numeric
                // password keyboard.
                val pinOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
                OutlinedTextField(
                    value = firstState.value as String,
                    onValueChange = remember { { text: String -> firstState.value = text } },
                    label = PinFieldLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = pinOptions,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = secondState.value as String,
                    onValueChange = remember { { text: String -> secondState.value = text } },
                    label = PinConfirmFieldLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = pinOptions,
                    singleLine = true,
                )
                // Shown once the confirmation is typed and differs from the first entry.
                if ((secondState.value as String).isNotEmpty() &&
                    (firstState.value as String) != (secondState.value as String)
                ) {
                    // Only inequality is checked, so a partly typed confirmation shows the warning
                    // too, for example "1234" against "12".
                    Text(UiStrings.get(R.string.pin_mismatch), color = ErrorColor, fontSize = 12.sp)
                }
                HintText(UiStrings.get(R.string.pin_hint))
            }
            // The second field has no singleLine, so it accepts newlines, and it grows from 4 to
            // 12 visible lines in monospace at 13sp.
            2 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = firstState.value as String,
                    onValueChange = remember { { text: String -> firstState.value = text } },
                    label = NameFieldLabel,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = secondState.value as String,
                    onValueChange = remember { { text: String -> secondState.value = text } },
                    textStyle = TextStyle(fontSize = 13.sp, fontFamily = FontFamily.Monospace),
                    label = ScriptFieldLabel,
                    maxLines = 12,
                    minLines = 4,
                )
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The running row appears only while ready is false and drops out on the next
                // recomposition once ready turns true.
                if (!(firstState.value as LinuxSetupState).ready) {
                    StatusRow(setupIcon(), UiStrings.get(R.string.linux_setup_running), SetupState.RUNNING)
                }

                // Only the outer type is checked at runtime, so a map holding other value types
                // fails later, when value.state is read.
                @Suppress("UNCHECKED_CAST")
                val statuses = secondState.value as Map<String, SetupStatus>
                for ((key, value) in statuses) {
                    // Map keys with no matching tool id are skipped without a row. Rows follow the
                    // map's iteration order, not the order of tools.
                    val tool = tools.firstOrNull { it.id == key }
                    if (tool != null) {
                        StatusRow(siteIcon(key), tool.name, value.state)
                    }
                }

                // The footer depends on the map's size, not on how many rows were drawn, so a map
                // whose keys match no tool still shows the footer with no rows above it.
                if (statuses.isNotEmpty()) {
                    Text(
                        UiStrings.get(R.string.tools_status_footer),
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                        color = HintColor,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
