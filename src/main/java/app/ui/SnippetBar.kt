package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.speech.SpeechLambda
import app.ssh.Snippet
import sh.codetor.App
import sh.codetor.R

/**
 * The Terminal tab's saved commands: a tap runs one in the selected tab (a new tab when there is none,
 * ToggleAndNotifyAction 1), a long press opens its form (ActionRunner 7), + a new one; the form saves
 * (SpeechLambda 5) or removes it (ActionRunner 8).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SnippetBar(app: App) {
    val snippets = app.snippets.items.collectAsState().value
    val editing = remember { mutableStateOf<Snippet?>(null) }
    val run = remember(app) { { code: Any?, enter: Any? -> (app.sessions.selectedTab.value ?: app.sessions.createSession()).session.write(code as String + if (enter == true) "\r" else "") } }
    LazyRow {
        items(snippets) { snippet ->
            Text(snippet.name, Modifier.combinedClickable(onLongClick = ActionRunner(snippet, 7, editing), onClick = { ToggleAndNotifyAction(run, snippet, {}, 1)() }).padding(8.dp))
        }
        item { TextButton({ editing.value = Snippet("", "") }) { Text("+") } }
    }
    val snippet = editing.value ?: return
    val name = remember(snippet) { mutableStateOf(snippet.name) }
    val code = remember(snippet) { mutableStateOf(snippet.code) }
    AlertDialog({ editing.value = null }, title = { OptionsPanel(snippet, 3)() }, text = {
        Column {
            OutlinedTextField(name.value, { name.value = it }, label = NameFieldLabel)
            OutlinedTextField(code.value, { code.value = it }, label = ScriptFieldLabel)
        }
    }, confirmButton = {
        TextButton({ SpeechLambda(app.snippets, 5, editing)(snippet.copy(name = name.value, code = code.value)) }) { Text(stringResource(R.string.save)) }
    }, dismissButton = {
        Row {
            if (snippet in snippets) TextButton({ ActionRunner(app.snippets, 8, snippet)(); editing.value = null }) { Text(stringResource(R.string.remove)) }
            TextButton({ editing.value = null }) { Text(stringResource(R.string.cancel)) }
        }
    })
}
