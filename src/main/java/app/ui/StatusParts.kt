package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import editorcontrol.EditorActions
import app.editor.RemoteEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R
import java.io.File

// The payment panel's and the file toolbar's actions, written from StatusContent.

/** A toolbar action: [LabeledButton] with the label as its description. */
@Composable
fun ToolbarIconButton(icon: ImageVector, label: String, color: Color = ThemeColors.Foreground, onClick: () -> Unit) =
    LabeledButton(icon, label, true, color, onClick)

/** The payment panel's buy button: [StatusAction] of [kind] (2 = pay and wait for the payment). */
fun StatusActionLambda(scope: CoroutineScope, state: MutableState<String>, app: App, context: Context, kind: Int): () -> Unit =
    { StatusAction(scope, state, app, context, kind).invoke() }

/** The open-path button's label. */
val OpenButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open)) }

/** The file toolbar's details action: the entry's dialog opens (it shows the path and size). */
@Suppress("UNCHECKED_CAST")
fun OnActionLambda(files: EditorActions, status: MutableState<String>, dialog: MutableState<*>, entry: RemoteEntry, scope: Navigator): () -> Unit =
    { (dialog as MutableState<Any?>).value = entry }

/** The open-path button: the file browser lists [path] and the files tab shows it; [counter] counts the opens. */
fun OnActionLambda(scope: Navigator, status: MutableState<String>, app: App, path: String, counter: MutableIntState): () -> Unit = {
    counter.intValue++
    scope.launch { app.files.refresh { app.files.refreshItems(path) } }
    scope.navigateTo(AppTab.FILES)
}

/** The file toolbar's actions: 0 downloads the entry into the downloads folder, else deletes it; a failure shows in the browser. */
fun ToolbarActionLambda(scope: Navigator, status: MutableState<String>, files: EditorActions, entry: RemoteEntry, kind: Int): () -> Unit = {
    scope.launch {
        files.refresh {
            if (kind == 0) {
                File(files.downloads, entry.name).outputStream().use { files.storage!!.retrieve(it, entry.path) }
            } else {
                files.storage!!.delete(entry)
                files.refreshItems(files.stateFlow.value.path)
            }
        }
    }
}
