package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.text.font.FontWeight
import androidx.core.app.NotificationManagerCompat
import app.pairing.pairingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bridge.SetupState
import sh.codetor.R

// Small composables, slots and colours of the settings, ADB and site-form screens, written from their callers.

val HintColor: Color get() = ThemeColors.Muted
val ErrorColor: Color get() = ThemeColors.Red

/** A muted hint line under a form or a section. */
@Composable
fun HintText(text: String, color: Color = HintColor) {
    Text(text, color = color, fontSize = 13.sp)
}

/** An informative line under a form. */
@Composable
fun InfoText(text: String) {
    Text(text, color = ThemeColors.Muted, fontSize = 12.sp)
}

/** A section heading with nothing under it. */
@Composable
fun TitledSection(title: String) = TitledSection(title) {}

/** A section holding its rows under a title. */
@Composable
fun Section(title: String, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) =
    TitledSection(title, Modifier, content)

/** An account row of an integration: its name, and the button that starts its login in a terminal tab. */
@Composable
fun contentSection(name: String, label: String, enabled: Boolean, onClick: () -> Any?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f), color = ThemeColors.Foreground)
        OutlinedButton(onClick = { onClick() }, enabled = enabled) { Text(label) }
    }
}

/** A selectable row of a list of choices; the selected one is ticked. */
@Composable
fun OptionRow(icon: ImageVector?, label: String, detail: String?, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, null, tint = ThemeColors.Muted)
        Column(Modifier.weight(1f)) {
            Text(label, color = if (selected) ThemeColors.Accent else ThemeColors.Foreground)
            if (detail != null) Text(detail, color = ThemeColors.Muted, fontSize = 12.sp)
        }
        if (selected) Icon(Icons.Filled.Check, null, tint = ThemeColors.Accent)
    }
}

/** A row of the setup status list: the item's icon and name, then its state. */
@Composable
fun StatusRow(icon: ImageVector, text: String, status: SetupState) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = ThemeColors.Muted)
        Text(text, Modifier.weight(1f), color = ThemeColors.Foreground)
        when (status) {
            SetupState.RUNNING -> CircularProgressIndicator(Modifier.size(18.dp), color = ThemeColors.Accent, strokeWidth = 2.dp)
            SetupState.DONE -> Icon(Icons.Filled.CheckCircle, null, tint = ThemeColors.Accent)
            SetupState.FAILED -> Icon(Icons.Filled.Error, null, tint = ErrorColor)
            SetupState.QUEUED -> Icon(Icons.Filled.Schedule, null, tint = ThemeColors.Muted)
        }
    }
}

/** The Linux setup's icon in the status list. */
fun setupIcon(): ImageVector = Icons.Filled.Build

/** A guest tool's icon by its id. */
fun siteIcon(id: String): ImageVector = when (id) {
    "claude" -> Icons.Filled.SmartToy
    "android" -> Icons.Filled.Android
    "mysql" -> Icons.Filled.Storage
    "cloudflare" -> Icons.Filled.Cloud
    "node", "php", "dev", "github" -> Icons.Filled.Code
    else -> Icons.Filled.Extension
}

// Field labels of the SSH server, PIN and snippet forms.
val NumberFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_port_label)) }
val PasswordFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.password_label)) }
val PinFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.pin_label)) }
val PinConfirmFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.pin_repeat_label)) }
val NameFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_name_label)) }
val ScriptFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.command_label)) }

/** Labels and placeholders of the site form's fields, and of the MCP form's name field and its two modes (command, URL). */
object ServerFormSlots {
    val textLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_name_label)) }
    val firstChipLabel: @Composable () -> Unit = { Text(stringResource(R.string.command_label)) }
    val secondChipLabel: @Composable () -> Unit = { Text(stringResource(R.string.url_label)) }
    val hostLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_name_label)) }
    val folderPathLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_folder_label)) }
    val gitFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_repo_label)) }
    val branchNameLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_branch_label)) }
    val branchNamePlaceholder: @Composable () -> Unit = { Text("main") }
    val remoteUrlLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_subdir_label)) }
    val remoteUrlPlaceholder: @Composable () -> Unit = { Text("web") }
    val credentialsLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_start_label)) }
    val credentialsPlaceholder: @Composable () -> Unit = { Text("npm start") }
    val extraArgsGitLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_port_label)) }
    val extraArgsPortLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_port_label)) }
    val enabledStateLabel: @Composable () -> Unit = { Text(stringResource(R.string.site_hostname_label)) }
    val enabledStatePlaceholder: @Composable () -> Unit = { Text("app.example.com") }
}

/** A labelled icon action of a section row: [LabeledButton] under the name the sections use. */
@Composable
fun ActionRow(icon: ImageVector, text: String, enabled: Boolean = true, color: Color = ThemeColors.Green, onClick: () -> Unit) =
    LabeledButton(icon, text, enabled, color, onClick)

/** A small note under a row, in [color]. */
@Composable
fun NoteText(text: String, color: Color) = StyledText(text, color = color)

/** The MCP form's second field's label: the URL in URL mode, else the command. */
@Composable
fun SecretFieldLabel(urlMode: androidx.compose.runtime.MutableState<Boolean>) =
    Text(stringResource(if (urlMode.value) R.string.url_label else R.string.command_label))

@Composable
fun SecretFieldPlaceholder(urlMode: androidx.compose.runtime.MutableState<Boolean>) =
    Text(if (urlMode.value) "https://example.com/mcp" else "npx -y @modelcontextprotocol/server-memory")

/**
 * The MCP form's add action: registers the server with the guest's Claude CLI for the user, by
 * URL (HTTP transport) or by command; the command's output lands in [output].
 */
fun AddServerAction(
    urlMode: androidx.compose.runtime.MutableState<Boolean>,
    name: androidx.compose.runtime.MutableState<String>,
    target: androidx.compose.runtime.MutableState<String>,
    scope: Navigator,
    running: androidx.compose.runtime.MutableState<Boolean>,
    runner: app.bridge.ProotRunner,
    output: androidx.compose.runtime.MutableState<String>,
    counter: androidx.compose.runtime.MutableIntState,
): () -> Unit = {
    val quotedName = AppIcons.shellQuote(name.value.trim())
    val trimmedTarget = target.value.trim()
    val command = if (urlMode.value) "claude mcp add -s user --transport http $quotedName ${AppIcons.shellQuote(trimmedTarget)}" else "claude mcp add -s user $quotedName -- $trimmedTarget"
    UiHelpers.runCommand(scope, output, runner, running, counter, command)
}

/** A status line in [color]. */
@Composable
fun StatusText(text: String, color: Color) = StyledText(text, color = color)

/** Whether a flag state is on: [KeyUtil.isUnlocked]. */
fun isActive(state: MutableState<*>): Boolean = KeyUtil.isUnlocked(state)

/** A text field's change: the text goes into [state]. */
fun StateSetter(state: MutableState<String>, kind: Int): (String) -> Unit = { state.value = it }

/** The wireless ADB section's start button: pairing starts and wireless debugging opens, [loading] raised meanwhile. */
fun LaunchAction(scope: CoroutineScope, loading: MutableState<Boolean>, app: App, context: Context, kind: Int): () -> Unit = {
    loading.value = true
    scope.launch { ConnectivityCheck(loading, context, app)(this) }
}

/** Pairs adb with this phone using the 6-digit code in [code]. */
fun CodeAction(app: App, code: MutableState<String>, kind: Int): () -> Unit = {
    app.auto.scope.launch { app.auto.pairingFlow(code.value) }
}

/** Step 3 of the wireless ADB section: start pairing and open wireless debugging. */
typealias AppContextAction = InitializeAppAction

/** Opens the system screen a wireless ADB step needs: 1 the phone's About screen (build number), else the developer options. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            runCatching { context.startActivity(Intent(Settings.ACTION_DEVICE_INFO_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        } else {
            KeyUtil.openWirelessDebugging(context)
        }
    }
}

/** Whether the app may post the notification that takes the pairing code. */
fun hasAccess(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

@Composable
fun firstStepDetail(): String = stringResource(R.string.adb_step1_detail)

/** A numbered setup step: ticked when [done]; tapping it opens what the step needs. */
@Composable
fun SetupStep(number: Int, done: Boolean, title: String, detail: String, onClick: () -> Any?) {
    Row(
        Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (done) Icon(Icons.Filled.CheckCircle, null, tint = ThemeColors.Accent)
        else Text("$number", color = ThemeColors.Muted, fontWeight = FontWeight.Bold)
        Column(Modifier.weight(1f)) {
            Text(title, color = if (done) ThemeColors.Accent else ThemeColors.Foreground)
            Text(detail, color = ThemeColors.Muted, fontSize = 12.sp)
        }
    }
}

/** Labels of the wireless ADB section's code entry. */
object SettingsSingletons {
    val codeFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.adb_code_label)) }
    val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.adb_pair)) }
    val appActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.retry)) }
    val contextActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open_settings)) }
}
