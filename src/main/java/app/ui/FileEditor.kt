/*
 * Shows a full-screen dialog editor for one file, keeping the current text, the last saved text, a
 * pending-save flag and a close-confirmation flag in remembered state. A save starts when the top
 * bar sets saving, and ends in the callback passed last to CodeEditor, which hands the text to
 * onSave and resets the saved state. Back press, dialog dismissal and the top bar's close button
 * all go through one guard that asks for confirmation while changes are unsaved. The highlighter
 * is chosen from the file extension, and editorStyle is the shared text style.
 */
package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.setup2.AppLocale
import core.FileNames
import java.util.Locale
import sh.codetor.R

object FileEditor {

    @Composable
    fun EditorScreen(
        fileName: String,
        initialText: String,
        onSave: (String, String) -> Unit,
        onClose: () -> Unit,
    ) {
        var text by remember { mutableStateOf(initialText) }
        // The last saved text; dirty compares against it, and the save callback moves it forward.
        var original by remember { mutableStateOf(initialText) }
        // Set by the top bar's save button and cleared only in the save callback; both TopBar and
        // CodeEditor read it.
        var saving by remember { mutableStateOf(false) }
        var confirmClose by remember { mutableStateOf(false) }
        val dirty = text != original
        val scope = rememberCoroutineScope()
        // Keyed on fileName, so the highlighter is rebuilt only when the name changes, not on
        // every edit.
        val syntax = remember(fileName) { syntaxFor(fileName) }
        val app = FileNames.app(LocalContext.current)
        val engineReady by app.editor.controller.collectAsState()
        // Passed to CodeEditor as the state object itself, so that side can write it and this
        // screen sees the change.
        val edited = remember { mutableStateOf(false) }
        val isLight = remember { mutableStateOf(true) }
        val editorBridge = remember { WebEditorBridge() }
        // While the engine is not ready, the close guard and save bar fall back to the dirty
        // check; once ready, they follow the edited flag.
        val unsaved = if (engineReady) edited.value else dirty

        // Asks for confirmation before closing while there are unsaved changes
        fun tryClose() {
            if (unsaved) confirmClose = true else onClose()
        }

        // Back press uses the same guard as the dismiss request and the close button, so no path
        // skips the confirmation.
        BackPressHandler { tryClose() }

        Dialog(
            onDismissRequest = ::tryClose,
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            TopBar(
                onClose = { tryClose() },
                onSave = { saving = true },
                saving = saving,
                dirty = unsaved,
                isLight = isLight,
            ) {
                // The trailing callback finishes a save: it passes the name and current text to
                // onSave, stores that text as original so dirty becomes false, then clears saving.
                CodeEditor(syntax, text, { text = it }, edited, engineReady, saving, editorBridge, scope) {
                    onSave(fileName, text)
                    original = text
                    saving = false
                }
            }
        }

        // Discard closes without saving; Cancel or dismissing the alert only hides it and keeps
        // the editor open.
        if (confirmClose) {
            AlertDialog(
                onDismissRequest = { confirmClose = false },
                confirmButton = {
                    TextButton(onClick = {
                        confirmClose = false
                        onClose()
                    }) { Text("Discard") }
                },
                dismissButton = {
                    TextButton(onClick = { confirmClose = false }) { Text("Cancel") }
                },
                title = { Text("Unsaved changes") },
                text = { Text("Discard your changes?") },
            )
        }
    }

    /**
     * Uses the lowercased text after the last dot; a name with no dot gives "" and falls to else.
     * For "Main.KT", the key is "kt", and the label is the original-case suffix uppercased, "KT".
     * "Dockerfile" has no dot, so only names such as "x.dockerfile" reach that branch. In else,
     * "notes.txt" gets the plain-text label with the flag true, and "Makefile" gets the
     * no-language label with the flag false.
     */
    private fun syntaxFor(fileName: String): SyntaxHighlighter = when (fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
        "kt", "kts", "dart", "js", "ts", "tsx", "jsx", "mjs", "cjs", "c", "cpp", "h",
        "java", "swift", "cs", "go", "rs", "scss", "less" -> SyntaxHighlighter(fileName.substringAfterLast('.', fileName).uppercase(Locale.ROOT), SyntaxHighlighter.GENERAL_KEYWORDS, "//", false)
        "php" -> SyntaxHighlighter("PHP", SyntaxHighlighter.GENERAL_KEYWORDS, "//", true)
        "py" -> SyntaxHighlighter("Python", SyntaxHighlighter.PYTHON_KEYWORDS, null, true)
        "sh", "bash", "zsh", "conf", "ini", "toml", "service", "env" ->
            SyntaxHighlighter(fileName.substringAfterLast('.', fileName).uppercase(Locale.ROOT), SyntaxHighlighter.SHELL_KEYWORDS, null, true)
        "json" -> SyntaxHighlighter("JSON", setOf("true", "false", "null"), null, false)
        "html", "htm", "blade", "vue" -> SyntaxHighlighter("HTML", emptySet(), null, false)
        "xml", "svg" -> SyntaxHighlighter("XML", emptySet(), null, false)
        "css" -> SyntaxHighlighter("CSS", emptySet(), null, false)
        "sql" -> SyntaxHighlighter("SQL", setOf("SELECT", "FROM", "WHERE", "INSERT", "INTO", "UPDATE", "DELETE", "CREATE", "TABLE", "JOIN", "LEFT", "ON", "AND", "OR", "ORDER", "BY", "GROUP", "LIMIT", "VALUES", "SET", "select", "from", "where", "insert", "into", "update", "delete", "create", "table", "join", "on", "and", "or", "order", "by", "limit", "values", "set"), "--", false)
        "yml", "yaml" -> SyntaxHighlighter("YAML", emptySet(), null, true)
        "dockerfile" -> SyntaxHighlighter("YAML", emptySet(), null, true)
        else -> SyntaxHighlighter(AppLocale.localizedString(if (fileName.contains(".")) R.string.editor_plain_text else R.string.editor_no_language), emptySet(), null, fileName.contains("."))
    }

    /**
     * Shared editor text style: 12 sp monospace terminal font with 17 sp line height in the
     * foreground color.
     */
    val editorStyle = TextStyle(
        color = ColorTokens.Foreground,
        fontSize = 12.sp,
        fontFamily = TerminalFontFamily,
        lineHeight = 17.sp,
    )
}
