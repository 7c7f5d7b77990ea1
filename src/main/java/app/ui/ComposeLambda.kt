package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ItemAction
import app.callbacks.McpCallback
import app.mcp.McpController
import app.model.Item
import app.model.Profile
import app.session.Session
import app.ssh.SshHost
import sh.codetor.App

/** Composable content chosen by [index], built from the two captured values. */
class ComposeLambda(
    private val first: Any,
    private val index: Int,
    private val second: Any,
) {
    /**
     * The when on index picks one of seven layouts, and first and second are cast to the types
     * that branch expects, so a mismatched pair throws ClassCastException during composition.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any index outside 0..6, negatives included, falls through to the else branch.
        when (index) {
            0 -> {
                // The field shows first as its text but writes edits into second, so typing only
                // appears if the caller passes that state's current value as first.
                val state = second as MutableState<String>
                OutlinedTextField(
                    value = first as String,
                    onValueChange = { state.value = it },
                    label = TextInputSlots.label,
                    singleLine = true,
                )
            }

            1 -> {
                val host = second as SshHost
                // Renders the session name, then user@host of the SSH host.
                Text("${(first as Session).name}: ${host.user}@${host.host}")
            }

            2 -> {
                val item = first as Item
                val context = second as Context
                // remember keeps one ItemAction per item/context pair across recompositions, so
                // the Button keeps the same onClick until either key changes.
                val onClick = remember(item, context) { ItemAction(item, 3, context) }
                Button(onClick = onClick, shape = RoundedCornerShape(14), content = ItemButtonSlots.label)
            }

            3 -> {
                val app = first as App
                val profile = second as Profile
                // Same caching as above, keyed on both app and profile.
                val onClick = remember(app, profile) { ProfileAction(app, profile, 1) }
                TextButton(onClick = onClick, content = ProfileButtonSlots.label)
            }

            4 -> {
                val section = first as Section
                Text(
                    stringResource(section.titleRes),
                    fontSize = 10.sp,
                    // Bold when this section's group is the one currently shown
                    fontWeight = if (((second as MutableState<*>).value as Section).group == section) FontWeight.Bold else null,
                    fontFamily = AppFontFamily,
                    softWrap = false,
                    maxLines = 1,
                )
            }

            // Bottom navigation: a divider line stacked above the bar.
            5 -> {
                Column {
                    // A 1dp full-width strip in DividerColor acts as the bar's top border.
                    Spacer(Modifier.fillMaxWidth().height(1.dp).background(DividerColor, RectangleShape))
                    NavigationBar(containerColor = BarBackgroundColor) {
                        // BottomBarContent is built from the app and the state, then invoked with
                        // the NavigationBar's RowScope as receiver to emit the bar items.
                        BottomBarContent(first as App, second as MutableState<*>, 0)(this)
                    }
                }
            }

            6 -> {
                val context = first as Context
                // The key is only context, so a new state passed as second while context stays the
                // same is not picked up by the cached ContextAction.
                val onClick = remember(context) { ContextAction(context, second as MutableState<*>, 2) }
                TextButton(onClick = onClick, content = ContextButtonSlots.label)
            }

            else -> {
                val controller = first as McpController
                // Keyed only on controller, so the McpCallback keeps the state it was first built
                // with until the controller changes.
                val onChange = remember(controller) { McpCallback(controller, 8, second as MutableState<*>) }
                McpPanel(onChange)
            }
        }
    }
}
