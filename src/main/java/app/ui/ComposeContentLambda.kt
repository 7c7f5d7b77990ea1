/*
 * Renders Compose content chosen by kind. Kind 0 draws the installed MCP list with a progress bar,
 * delete buttons and an add button. Kind 2 draws the mcpServers catalog, with install buttons for
 * names not yet installed. Kinds 1 and 3 wrap those two in titled Sections: each builds a nested
 * instance and invokes it inside the section. Kind 4 emits one DropdownMenuItem per option. The
 * public constructors only reorder their arguments into the seven generic fields, so which state
 * sits in firstState or secondState depends on the constructor used, and each branch casts the
 * fields back to the types that constructor stored.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bridge.ProotRunner
import app.icons.AddIcon
import app.icons.DeleteIcon
import app.icons.InstallIcon
import app.navigation.Navigator
import app.navigation.OpenStateLambda
import app.setup2.mcpServers
import sh.codetor.App
import sh.codetor.R

// Kinds 0-3 build the MCP sections, kind 4 the entries of a dropdown menu.
class ComposeContentLambda private constructor(
    val kind: Int,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val owner: Any,
    val host: Any,
    val extra: Any,
    val trigger: Any,
) {
    /**
     * Stores busyState as firstState and itemsState as secondState, the order that kind 0 reads
     * and kind 1 forwards.
     */
    constructor(
        busyState: MutableState<*>,
        itemsState: MutableState<*>,
        runner: ProotRunner,
        navigator: Navigator,
        selectedState: MutableState<*>,
        triggerState: MutableState<*>,
        kind: Int,
    ) : this(kind, busyState, itemsState, runner, navigator, selectedState, triggerState)

    /**
     * Stores itemsState first and busyState second, the order that kind 2 reads; kind 3 uses this
     * constructor to pass its own firstState on as the item list.
     */
    constructor(
        itemsState: MutableState<*>,
        runner: ProotRunner,
        navigator: Navigator,
        busyState: MutableState<*>,
        selectedState: MutableState<*>,
        triggerState: MutableState<*>,
        kind: Int,
    ) : this(kind, itemsState, busyState, runner, navigator, selectedState, triggerState)

    /**
     * Fixes kind at 4 and stores the app in owner, the context in host, the option pairs in extra
     * and currentValue in trigger.
     */
    constructor(
        options: ArrayList<Pair<String, String>>,
        app: App,
        context: Context,
        currentValue: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(4, firstState, secondState, app, context, options, currentValue)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any) {
        // No branch reads the receiver.
        when (kind) {
            0 -> {
                val busyState = firstState
                // The bar stays visible for as long as the busy flag is true.
                if (busyState.value as Boolean) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                SectionLabel(stringResource(R.string.mcp_installed))
                val items = secondState.value as List<McpEntry>?
                if (items != null && items.isEmpty() && !(busyState.value as Boolean)) {
                    SectionLabel(stringResource(R.string.mcp_empty))
                }
                items?.forEach { entry ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The mark and its colour both follow entry.active, so an inactive server
                        // gets the second mark in ErrorColor.
                        Text(
                            text = if (entry.active) "\u2713" else "\u2717",
                            color = if (entry.active) SuccessColor else ErrorColor,
                            fontSize = 16.sp,
                        )
                        Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                            Text(text = entry.name, color = PrimaryTextColor, fontSize = 15.sp)
                            HintText(text = entry.description, color = SecondaryTextColor)
                        }
                        val runner = owner as ProotRunner
                        val navigator = host as Navigator
                        ActionButton(
                            icon = DeleteIcon,
                            text = stringResource(R.string.delete),
                            color = ErrorColor,
                            onClick = remember(runner, navigator, entry) {
                                // Because remember is keyed on runner, navigator and entry, each
                                // row keeps its handler across recompositions and gets a new one
                                // only when one of those keys changes.
                                ClickLambda(
                                    entry,
                                    runner,
                                    busyState,
                                    navigator,
                                    extra as MutableState<*>,
                                    trigger as MutableState<*>,
                                    3,
                                )
                            },
                        )
                    }
                }
                ActionButton(
                    icon = AddIcon,
                    text = stringResource(R.string.mcp_add_server),
                    onClick = remember { OpenStateLambda(trigger as MutableState<*>, 1) },
                )
            }
            1 -> Section(stringResource(R.string.mcp_title)) {
                // Going through the first constructor hands this instance's firstState to kind 0
                // as the busy flag and secondState as the items, then composes it at once.
                ComposeContentLambda(
                    firstState,
                    secondState,
                    owner as ProotRunner,
                    host as Navigator,
                    extra as MutableState<*>,
                    trigger as MutableState<*>,
                    0,
                )(this)
            }
            2 -> {
                // A null list counts as empty, so every catalog server then gets an install
                // button. For example, if the installed names are a and b, server b shows a check
                // mark and server c shows a button.
                val entries = firstState.value as List<McpEntry>? ?: emptyList()
                val registered = entries.map { it.name }.toSet()
                mcpServers.forEach { server ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = server.label, color = PrimaryTextColor, fontSize = 15.sp)
                            Text(
                                text = stringResource(server.descriptionRes),
                                color = SecondaryTextColor,
                                fontSize = 12.sp,
                            )
                        }
                        if (server.name in registered) {
                            Text(text = "\u2713", color = SuccessColor, fontSize = 18.sp)
                        } else {
                            val busyState = secondState
                            val runner = owner as ProotRunner
                            val navigator = host as Navigator
                            ActionButton(
                                icon = InstallIcon,
                                text = stringResource(R.string.setup_not_found_in_db),
                                enabled = !(busyState.value as Boolean),
                                onClick = remember(runner, navigator, server) {
                                    ClickLambda(
                                        server,
                                        runner,
                                        busyState,
                                        navigator,
                                        extra as MutableState<*>,
                                        trigger as MutableState<*>,
                                        4,
                                    )
                                },
                            )
                        }
                    }
                }
            }
            3 -> Section(stringResource(R.string.mcp_catalog)) {
                // Going through the second constructor makes firstState kind 2's item list and
                // secondState its busy flag.
                ComposeContentLambda(
                    firstState,
                    owner as ProotRunner,
                    host as Navigator,
                    secondState,
                    extra as MutableState<*>,
                    trigger as MutableState<*>,
                    2,
                )(this)
            }
            else -> {
                val app = owner as App
                val context = host as Context
                // Each pair gives one menu item: the second element is shown as the label, and the
                // first element is passed as the code to that item's handler.
                for ((code, label) in extra as ArrayList<Pair<String, String>>) {
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = remember(code, app, context) {
                            ClickLambda(code, trigger as String, app, context, firstState, secondState)
                        },
                    )
                }
            }
        }
    }
}
