/*
 * SyntaxHighlighter is a VisualTransformation that colours the editor's text without changing it:
 * one pass styles keywords, then a line-by-line pass styles comments. CodeEditor shows the text in
 * a scrolling BasicTextField with that highlighting, and TopBar frames the editor under a bar with
 * Save and Close buttons. Saving is driven by the saving flag: the Save button is enabled only
 * while the text is dirty and no save is running. When saving turns true, CodeEditor runs onSave
 * and then clears the edited flag.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import sh.codetor.R

// The code editor's parts as FileEditor.EditorScreen uses them.

/** Back goes to [onBack] while the editor is shown. */
@Composable
fun BackPressHandler(onBack: () -> Unit) = BackHandler(onBack = onBack)

/** Colours [keywords] and comments (from [lineComment], and from `#` when [hashComments]) of the text; [languageName] labels it. */
class SyntaxHighlighter(val languageName: String, private val keywords: Set<String>, private val lineComment: String?,
    private val hashComments: Boolean) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val s = text.text
        val out = AnnotatedString.Builder(s)
        // The pattern matches whole identifiers, so a keyword inside a longer word, such as "if"
        // in "iffy", gets no colour.
        for (word in Regex("[A-Za-z_][A-Za-z0-9_]*").findAll(s)) {
            // IntRange.last is inclusive while the end argument of addStyle is exclusive, so one
            // is added.
            if (word.value in keywords) out.addStyle(SpanStyle(color = ThemeColors.accent), word.range.first, word.range.last + 1)
        }
        // start is the offset of the current line within the whole text.
        var start = 0
        for (line in s.split('\n')) {
            // Takes the earlier of the lineComment and '#' positions; a missing marker gives -1 or
            // null and is dropped, and no marker leaves at null.
            val at = listOfNotNull(lineComment?.let { line.indexOf(it) }, if (hashComments) line.indexOf('#') else null).filter { it >= 0 }.minOrNull()
            if (at != null) out.addStyle(SpanStyle(color = ThemeColors.muted), start + at, start + line.length)
            // The +1 counts the '\n' that split removed. For "a\n# b", the second line starts at 2
            // and is styled from 2 to 5.
            start += line.length + 1
        }
        // Identity mapping is correct here because only styles are added and no characters are
        // inserted or removed.
        return TransformedText(out.toAnnotatedString(), OffsetMapping.Identity)
    }

    companion object {
        /**
         * This set mixes words from several languages and is meant for files with no more specific
         * set.
         */
        val GENERAL_KEYWORDS = setOf("fun", "val", "var", "class", "object", "interface", "function", "const", "let", "if", "else", "for",
            "while", "do", "when", "switch", "case", "return", "break", "continue", "import", "package", "export", "public", "private",
            "protected", "static", "new", "this", "null", "true", "false", "void", "int", "struct", "enum", "try", "catch", "throw", "async",
            "await", "func", "fn", "impl", "use", "type", "extends", "implements", "default")
        val PYTHON_KEYWORDS = setOf("def", "class", "if", "elif", "else", "for", "while", "return", "import", "from", "as", "with", "try",
            "except", "finally", "raise", "lambda", "yield", "pass", "break", "continue", "in", "is", "not", "and", "or", "None", "True", "False")
        /**
         * This set also includes commands such as echo and exit, which are coloured like keywords.
         */
        val SHELL_KEYWORDS = setOf("if", "then", "else", "elif", "fi", "for", "while", "do", "done", "case", "esac", "in", "function",
            "return", "export", "local", "echo", "exit")
    }
}

/** The editor's bar (save while [dirty] and not [saving], close) above [content]. */
@Composable
fun TopBar(onClose: () -> Unit, onSave: () -> Unit, saving: Boolean, dirty: Boolean, isLight: MutableState<Boolean>, content: @Composable () -> Unit) {
    // systemBarsPadding keeps the bar and the text clear of the system bars.
    Column(Modifier.fillMaxSize().background(ThemeColors.background).systemBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(ThemeColors.toolbar).padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))
            // The button is disabled while a save is running, so it cannot start a second save.
            TextButton(onSave, enabled = dirty && !saving) { Text(stringResource(R.string.save)) }
            TextButton(onClose) { Text(stringResource(R.string.close)) }
        }
        // The progress bar is shown only while saving is true.
        if (saving) LinearProgressIndicator(Modifier.fillMaxWidth())
        content()
    }
}

/** The text, highlighted by [syntax] (not past 150000 chars); edits mark [edited], a requested save runs [onSave] once. */
@Composable
fun CodeEditor(syntax: SyntaxHighlighter, text: String, onChange: (String) -> Unit, edited: MutableState<Boolean>, engineReady: Boolean,
    saving: Boolean, editorBridge: WebEditorBridge, scope: CoroutineScope, onSave: () -> Unit) {
    // The effect restarts only when saving changes, so onSave runs once each time saving turns
    // true and not again on other recompositions.
    LaunchedEffect(saving) {
        if (saving) {
            onSave()
            // The flag is cleared only after onSave returns, so edits made during the save can
            // still be overwritten by this reset.
            edited.value = false
        }
    }
    // Each change sets edited to true. Texts longer than 150000 characters are shown without
    // highlighting, which skips the regex passes.
    BasicTextField(
        value = text,
        onValueChange = { onChange(it); edited.value = true },
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).horizontalScroll(rememberScrollState()).padding(8.dp),
        textStyle = FileEditor.editorStyle,
        visualTransformation = if (text.length > 150000) VisualTransformation.None else syntax,
        cursorBrush = SolidColor(ThemeColors.accent),
    )
}
