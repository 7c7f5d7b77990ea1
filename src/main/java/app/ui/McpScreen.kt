package app.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.bridge.ProotRunner
import app.navigation.Navigator
import sh.codetor.App

/** Whether `claude mcp list` reported the server connected. */
val McpEntry.active: Boolean get() = ok

/** The server's command or URL as `claude mcp list` shows it. */
val McpEntry.description: String get() = detail

val SuccessColor: Color get() = ThemeColors.Success

/** A labelled icon action: [LabeledButton] under the name the MCP sections use. */
@Composable
fun ActionButton(icon: ImageVector, text: String, enabled: Boolean = true, color: Color = ThemeColors.Green, onClick: () -> Unit) =
    LabeledButton(icon, text, enabled, color, onClick)

/** A section's sub-heading with the default modifier, colour and no trailing part. */
@Composable
fun SectionLabel(text: String) = SectionLabel(text, null, 0L, null, currentComposer, 0, 0b1110)

/**
 * An MCP row's action: [CallbackAction] 3 removes [entry], 4 installs the catalog server [entry],
 * through [runner] in [scope]; the command's output goes to [output] and [busy] is raised meanwhile.
 * [addForm], the add form's flag, holds the panel's counter, which the command bumps as it ends.
 */
fun ClickLambda(
    entry: Any,
    runner: ProotRunner,
    busy: MutableState<*>,
    scope: Navigator,
    output: MutableState<*>,
    addForm: MutableState<*>,
    kind: Int,
): () -> Unit = CallbackAction(entry, scope, output, runner, busy, (addForm as McpAddForm).counter, kind)

/** The add form's flag, carrying the panel's command counter to the rows' actions. */
class McpAddForm(val counter: MutableIntState) : MutableState<Boolean> by mutableStateOf(false)

/**
 * The MCP servers screen: the servers registered with the guest's Claude CLI (remove), the add
 * form once its button is pressed, and the catalog (install). The list is read again whenever a
 * command ends: the form's and the rows' bump [counter].
 */
@Composable
fun McpServersPanel(app: App) {
    val navigator = remember(app) { Navigator(app) }
    val busy = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val items = remember { mutableStateOf<List<McpEntry>?>(null) }
    val output = remember { mutableStateOf("") }
    val counter = remember { mutableIntStateOf(0) }
    val addForm = remember { McpAddForm(counter) }
    val name = remember { mutableStateOf("") }
    val urlMode = remember { mutableStateOf(false) }
    val target = remember { mutableStateOf("") }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(counter.intValue, busy.value) { if (!busy.value) refreshMcpStatus(app.env, loading, items as MutableState<List<McpEntry>>) }
    LazyColumn(Modifier.padding(16.dp)) {
        item { ComposeContentLambda(busy, items, app.env, navigator, output, addForm, 1)(this) }
        if (addForm.value) item {
            with(ServerSettingsContent(navigator, app.env, name, urlMode, target, busy, output, counter)) { Item() }
        }
        item { ComposeContentLambda(items, app.env, navigator, busy, output, addForm, 3)(this) }
    }
}

/** A language menu item's click: [CallbackAction] 5 switches to [selected]. */
@Suppress("UNCHECKED_CAST")
fun ClickLambda(
    selected: String,
    current: String,
    app: App,
    context: android.content.Context,
    dialogShown: MutableState<*>,
    pendingWarning: MutableState<*>,
): () -> Unit = CallbackAction(selected, current, app, context, dialogShown as MutableState<Boolean>, pendingWarning as MutableState<Boolean>)
