/*
 * Draws a connection settings section from states and flags that the caller owns. Mode 0 builds
 * the body: a switch, a status line, a connect button, a code form shown after a failure,
 * conditional hints and four numbered setup steps. Any other mode wraps a mode-0 instance in a
 * titled Section. Click and change handlers are small callable objects wrapped in remember, so
 * they keep their identity across recompositions and are rebuilt only when their keys change.
 */
package app.ui

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.actions.AppAction
import app.actions.AppCallback
import app.navigation.Navigator
import app.state.StateFactory
import sh.codetor.App
import sh.codetor.R

class SettingsContent(
    val viewModel: Navigator,
    val app: App,
    val context: Context,
    val enabled: Boolean,
    val updateAvailable: Boolean,
    val paused: Boolean,
    val state: MutableState<Boolean>,
    val title: MutableState<String>,
    val expanded: MutableState<Boolean>,
    val loading: MutableState<Boolean>,
    val failed: MutableState<Boolean>,
    val showHint: MutableState<Boolean>,
    val settings: MutableIntState,
    val mode: Int,
) {
    /** Mode 0 draws the body of the section, any other mode the list item holding that section. */
    @Composable
    operator fun invoke(receiver: Any) {
        when (mode) {
            0 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight lets the label take the remaining width, which pushes the switch
                    // to the row's end.
                    Text(text = stringResource(R.string.adb_auto_connect), modifier = Modifier.weight(1f))
                    // The switch only reads state; toggling is handed to AppCallback(app, 2), so
                    // the checked value changes only when something updates state.
                    Switch(
                        checked = state.value,
                        onCheckedChange = remember(app) { AppCallback(app, 2) },
                    )
                }
                // The color is positive while isActive(expanded) is true and neutral otherwise.
                StatusText(
                    text = title.value,
                    color = if (isActive(expanded)) ColorTokens.positive else ColorTokens.neutral,
                )
                // The button is disabled while loading or once expanded is set, so it cannot start
                // a second launch.
                Button(
                    onClick = remember(viewModel, app, context) { LaunchAction(viewModel, loading, app, context, 1) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !loading.value && !expanded.value,
                ) {
                    // ButtonContent in mode 0 picks its content from expanded and loading, and it
                    // is invoked with the button's row scope.
                    ButtonContent(expanded, loading, 0)(this)
                }
                // The code form appears only after a failure and only while expanded is false.
                if (failed.value && !expanded.value) {
                    // StateFactory(2) creates the state and rememberSaveable keeps it across
                    // recreation; the cast assumes the factory yields a String state.
                    val code = rememberSaveable(init = remember { StateFactory(2) }) as MutableState<String>
                    HintText(stringResource(R.string.adb_code_hint))
                    OutlinedTextField(
                        value = code.value,
                        onValueChange = remember(code) { StateSetter(code, 0) },
                        modifier = Modifier.fillMaxWidth(),
                        label = SettingsSingletons.codeFieldLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Confirm is enabled only at exactly six characters; for example, "12345"
                        // keeps it disabled.
                        Button(
                            onClick = remember(app, code) { CodeAction(app, code, 0) },
                            enabled = code.value.length == 6,
                            content = SettingsSingletons.confirmButtonLabel,
                        )
                        OutlinedButton(
                            onClick = remember(app) { AppAction(app, 3) },
                            content = SettingsSingletons.appActionLabel,
                        )
                        OutlinedButton(
                            onClick = remember(context) { ContextAction(context, 0) },
                            content = SettingsSingletons.contextActionLabel,
                        )
                    }
                }
                // This hint requires failed to be false and the code form requires it to be true,
                // so the two never show together.
                if (showHint.value && !failed.value) {
                    HintText(stringResource(R.string.adb_pair_hint))
                }
                // SDK 30 is Android 11; older devices always see this hint.
                if (Build.VERSION.SDK_INT < 30) {
                    HintText(stringResource(R.string.adb_needs_android11))
                }
                // The access check is redone whenever the counter changes.
                val accessMissing = if (!expanded.value) {
                    // Reading intValue here subscribes this composition to the counter, and using
                    // it as the remember key makes hasAccess run again after each change.
                    val tick = settings.intValue
                    val granted = remember(tick) { hasAccess(context) }
                    !granted
                } else {
                    // While expanded is set, the access check is skipped and the hint stays
                    // hidden.
                    false
                }
                if (accessMissing) {
                    HintText(stringResource(R.string.adb_notification_access_hint))
                }
                // Step 1 is marked by the enabled flag, and its detail text comes from
                // firstStepDetail.
                SetupStep(
                    1,
                    enabled,
                    stringResource(R.string.adb_step1_title),
                    firstStepDetail(),
                    remember(context) { ContextAction(context, 1) },
                )
                // Step 2 counts as met when an update is available or paused is set; paused also
                // switches the title.
                SetupStep(
                    2,
                    updateAvailable || paused,
                    stringResource(if (paused) R.string.adb_step2_title_paused else R.string.adb_step2_title),
                    stringResource(R.string.adb_step2_detail),
                    remember(context) { ContextAction(context, 2) },
                )
                // Steps 3 and 4 are both marked by expanded.
                SetupStep(
                    3,
                    expanded.value,
                    stringResource(R.string.adb_step3_title),
                    stringResource(R.string.adb_pair_hint),
                    remember(app, context) { AppContextAction(app, context, 0) },
                )
                SetupStep(
                    4,
                    expanded.value,
                    stringResource(R.string.adb_step4_title),
                    stringResource(R.string.adb_step4_detail),
                    remember(app) { AppAction(app, 2) },
                )
                HintText(stringResource(R.string.adb_footer_hint))
            }
            else -> {
                // The Section's content scope is passed as the receiver of a new mode-0 instance
                // built from the same arguments.
                Section(stringResource(R.string.adb_title)) {
                    SettingsContent(
                        viewModel, app, context, enabled, updateAvailable, paused, state, title,
                        expanded, loading, failed, showHint, settings, 0,
                    )(this)
                }
            }
        }
    }
}
