/*
 * Draws the device section and the row for each saved server, and holds no state of its own: every
 * value it shows or passes on lives in MutableState holders owned by the caller. Item wraps Body
 * in a titled Section, and the caller renders ServerRow separately for each Server. Body reads
 * addressState and busyState during composition, so Compose redraws the buttons' enabled flags and
 * the spinner when those values change. Each click handler is an action object built inside
 * remember, and it is rebuilt only when one of its listed keys changes.
 */
package app.ui

import actions.DevicesAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Adb
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.Navigator
import app.ssh.Server
import sh.codetor.App
import sh.codetor.R

/** Device section and the rows of saved SSH servers. */
class DeviceListContent(
    private val context: Context,
    private val app: App,
    private val controller: Navigator,
    private val addressState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val pendingState: MutableState<*>,
    private val launcher: Function2<*, *, *>,
) {
    /** Lazy list item that wraps the device controls in a titled section. */
    @Composable
    fun LazyItemScope.Item() {
        // The title comes from R.string.device, and Body runs with the Section's ColumnScope as
        // its receiver.
        Section(stringResource(R.string.device)) {
            Body()
        }
    }

    @Composable
    fun ColumnScope.Body() {
        // Each keystroke is written into addressState unchanged, with no trimming. A value of "
        // " therefore stays in the field but keeps the connect action disabled.
        OutlinedTextField(
            value = addressState.value,
            onValueChange = { addressState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = AdbSectionSlots.addressLabel,
            singleLine = true,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Enabled only while busyState is false and the address field holds non-whitespace
            // text.
            ActionRow(
                icon = Icons.Filled.Link,
                text = stringResource(R.string.adb_connect),
                enabled = !busyState.value && !addressState.value.isBlank(),
                onClick = remember(controller, app, addressState) {
                    // busyState is passed to the action but is not one of the remember keys. The
                    // action is created again only when controller, app or addressState changes.
                    AddressAction(controller, busyState, app, addressState)
                },
            )
            // Unlike the action before it, this one ignores the address field and depends only on
            // busyState.
            ActionRow(
                icon = Icons.Filled.Devices,
                text = stringResource(R.string.adb_devices),
                enabled = !busyState.value,
                onClick = remember(controller, app) {
                    // The last argument is 1, and addressState is not handed to this action at
                    // all.
                    DevicesAction(controller, busyState, app, 1)
                },
            )
            // No enabled condition is given here, unlike the two actions before it, so busyState
            // does not gate it.
            ActionRow(
                icon = Icons.Filled.Adb,
                text = "adb shell",
                onClick = remember(launcher) { ShellAction(launcher, 0) },
            )
            // This action uses the highlight colour and receives context and pendingState instead
            // of the navigator or app.
            ActionRow(
                icon = Icons.Filled.Terminal,
                text = stringResource(R.string.adb_pair),
                color = ColorTokens.highlight,
                onClick = remember(context, pendingState) {
                    ContextAction(context, pendingState, 0)
                },
            )
        }
        // Progress shown while busyState is set.
        if (busyState.value) {
            // The spinner is drawn below the action row, not inside any button.
            CircularProgressIndicator()
        }
        // The hint is shown in every state, whether or not busyState is set.
        HintText(stringResource(R.string.adb_devices_hint))
    }

    /** One saved server: its address line, extra arguments and the row of actions. */
    @Composable
    fun ColumnScope.ServerRow(target: Server) {
        // Top line of a server entry: the address label on the left and a copy action on the
        // right.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // For keyName "id_ed" this gives "  🔑 id_ed". An empty or whitespace-only keyName
            // gives "".
            val metadata =
                if (!target.keyName.isBlank()) {
                    "  🔑 " + target.keyName
                } else {
                    ""
                }
            LabelText(
                "${target.user}@${target.host}:${target.port}$metadata",
                modifier = Modifier.weight(1f),
            )
            // ServerAction is built with an integer selector that differs per button: 2 here with
            // context, 3 with launcher and 4 with app.
            ActionRow(
                icon = Icons.Filled.Terminal,
                text = stringResource(R.string.copy),
                color = ColorTokens.highlight,
                onClick = remember(context, target) { ServerAction(context, 2, target) },
            )
        }
        // Extra arguments get their own line only when they hold non-whitespace text.
        if (!target.extraArgs.isBlank()) {
            NoteText(target.extraArgs, color = ColorTokens.highlight)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedButton(
                onClick = remember(launcher, target) { ServerAction(launcher, 3, target) },
                contentPadding = PaddingValues(horizontal = 14.dp),
                content = ServerRowSlots.terminalLabel,
            )
            TextButton(
                onClick = remember(target, controller, app) {
                    // app.files.pending is read only when the remember block runs. The value it
                    // captures stays fixed until target, controller or app changes.
                    OpenServerAction(target, controller, app, app.files.pending, 0)
                },
                contentPadding = PaddingValues(horizontal = 12.dp),
                content = ServerRowSlots.filesLabel,
            )
            // The same ServerStateAction type is used here with addressState and selector 0, and
            // below with pendingState and selector 1. Both are keyed on target alone.
            TextButton(
                onClick = remember(target) { ServerStateAction(target, addressState, 0) },
                contentPadding = PaddingValues(horizontal = 12.dp),
                content = ServerRowSlots.adbLabel,
            )
            IconButton(
                onClick = remember(target) { ServerStateAction(target, pendingState, 1) },
                content = ServerRowSlots.editIcon,
            )
            // This action is rebuilt when either app or target changes.
            IconButton(
                onClick = remember(app, target) { ServerAction(app, 4, target) },
                content = ServerRowSlots.deleteIcon,
            )
        }
    }
}
