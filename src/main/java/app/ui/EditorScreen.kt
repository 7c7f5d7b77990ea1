/*
 * Renders the full-screen editing view for one file, choosing between two layouts on each
 * recomposition from the showEditor state. When showEditor is true, a toolbar drives an
 * EditorController (undo, redo, search, wrap, save) and an EditorPane shows the file, reporting
 * edits back through the dirty state. Otherwise a plain text field bound to the text state is
 * shown, with a line-number gutter and the SyntaxHighlighter as its visual transformation. All
 * state comes from the caller as MutableState objects, so writes made here or by the controller
 * recompose whatever reads them. Both layouts send saves through editorHandle and show a progress
 * bar while saving is true.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.automirrored.filled.WrapText
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import navigation.Navigator
import sh.codetor.App
import sh.codetor.R

/**
 * Holds no state of its own: every flag and the text are caller-owned MutableState objects, so the
 * same values can be read and changed outside this screen.
 */
class EditorScreen(
    val showEditor: MutableState<Boolean>,
    val app: App,
    val fileName: String,
    val languageId: String?,
    val editorController: EditorController,
    val editorHandle: Navigator,
    val onSave: (String, String) -> Unit,
    val confirmClose: Boolean,
    val onClose: () -> Unit,
    val dirty: MutableState<Boolean>,
    val wrapEnabled: MutableState<Boolean>,
    val saving: MutableState<Boolean>,
    val showCloseDialog: MutableState<Boolean>,
    val canSave: Boolean,
    val transformation: SyntaxHighlighter,
    val text: MutableState<String>,
    val savedText: MutableState<String>
) {

    /**
     * The operator lets a caller draw the screen by calling the instance like a composable
     * function.
     */
    @Composable
    operator fun invoke() {
        // Reading showEditor.value here subscribes this composition, so flipping it swaps the
        // whole layout on the next frame.
        if (showEditor.value) {
            // systemBarsPadding keeps the toolbar and text out from under the status and
            // navigation bars.
            Column(Modifier.fillMaxSize().background(ThemeColors.background, RectangleShape).systemBarsPadding()) {
                Row(
                    modifier = Modifier.fillMaxWidth().background(ThemeColors.toolbar, RectangleShape)
                        .padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dot prefix and accent colour are the only unsaved-changes cue in the
                    // toolbar; both come from dirty, which EditorPane updates.
                    val filePrefix = if (dirty.value) "● " else ""
                    val fileLabel = filePrefix + fileName
                    val color = if (dirty.value) ThemeColors.accent else ThemeColors.text
                    // With weight(1f, true) the label takes all width the buttons leave, pushing
                    // them right; long names are cut to one line with an ellipsis.
                    Text(
                        text = fileLabel,
                        modifier = Modifier.weight(1f, true),
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    LabeledButton(
                        icon = Icons.AutoMirrored.Filled.Undo,
                        label = stringResource(R.string.undo),
                        onClick = { editorController.undo() }
                    )
                    LabeledButton(
                        icon = Icons.AutoMirrored.Filled.Redo,
                        label = stringResource(R.string.redo),
                        onClick = { editorController.redo() }
                    )
                    LabeledButton(
                        icon = Icons.Filled.Search,
                        label = stringResource(R.string.search),
                        onClick = { editorController.openSearch() }
                    )
                    // The tint reads wrapEnabled.value, so the icon recolours as soon as the wrap
                    // state changes.
                    val wrapColor = if (wrapEnabled.value) ThemeColors.accent else ThemeColors.muted
                    // The MutableState itself is passed, not its value, so the controller can
                    // write the new wrap setting back.
                    LabeledButton(
                        icon = Icons.AutoMirrored.Filled.WrapText,
                        label = stringResource(R.string.wrap_text),
                        tint = wrapColor,
                        onClick = { editorController.toggleWrap(wrapEnabled) }
                    )
                    // Disabled while a save runs, so a second save cannot start until saving turns
                    // false, and while nothing is dirty.
                    LabeledButton(
                        icon = Icons.Filled.Save,
                        label = stringResource(R.string.save),
                        enabled = dirty.value && !saving.value,
                        onClick = { editorController.save() }
                    )
                    // With confirmClose set this only raises showCloseDialog and does not call
                    // onClose; the dialog itself is drawn elsewhere.
                    LabeledButton(
                        icon = Icons.Filled.Close,
                        label = stringResource(R.string.close),
                        tint = ThemeColors.muted,
                        onClick = { if (confirmClose) showCloseDialog.value = true else onClose() }
                    )
                }
                if (saving.value) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                // The dirty callback lets the pane drive the toolbar marker and the Save button's
                // enabled state; the save callback hands the pane's content to editorHandle
                // together with the controller.
                EditorPane(
                    app.editor.file,
                    fileName,
                    languageId,
                    editorController,
                    { dirty.value = it },
                    { content -> editorHandle.save(content, saving, onSave, editorController) },
                    Modifier.fillMaxSize()
                )
            }
        } else {
            Column(Modifier.fillMaxSize().background(ThemeColors.background, RectangleShape).systemBarsPadding()) {
                Row(
                    modifier = Modifier.fillMaxWidth().background(ThemeColors.toolbar, RectangleShape)
                        .padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In this layout the marker and colour follow canSave, a fixed constructor
                    // value, rather than the dirty state.
                    val dirtyMark = if (canSave) "● " else ""
                    val name = dirtyMark + fileName
                    val nameColor = if (canSave) ThemeColors.accent else ThemeColors.text
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f, true),
                        color = nameColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = transformation.languageName,
                        color = ThemeColors.muted,
                        fontSize = 11.sp
                    )
                    // Saves the current text.value; savedText is handed over with it so the save
                    // path can record what was written.
                    LabeledButton(
                        icon = Icons.Filled.Save,
                        label = stringResource(R.string.save),
                        enabled = canSave && !saving.value,
                        onClick = { editorHandle.save(text.value, saving, onSave, savedText) }
                    )
                    LabeledButton(
                        icon = Icons.Filled.Close,
                        label = stringResource(R.string.close),
                        tint = ThemeColors.muted,
                        onClick = { if (confirmClose) showCloseDialog.value = true else onClose() }
                    )
                }
                if (saving.value) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                // Counts newline characters plus one. For example, "a\nb" gives 2, and an empty
                // text still gives 1, so the gutter always shows at least "1".
                val lineCount = text.value.count { it == '\n' } + 1
                // The state is remembered, so the scroll position survives the recomposition that
                // each keystroke causes.
                val scrollState = rememberScrollState()
                // The gutter and the field share one vertical scroll, so their lines move together
                // instead of scrolling apart.
                Row(Modifier.fillMaxSize().verticalScroll(scrollState)) {
                    // Produces "1\n2\n3" for three lines. It uses the same text style with only
                    // the colour changed and the same 8dp top padding as the field, so each number
                    // stays level with its line.
                    val lineNumbers = (1..lineCount).joinToString("\n")
                    Text(
                        text = lineNumbers,
                        modifier = Modifier.background(ThemeColors.toolbar, RectangleShape)
                            .padding(horizontal = 6.dp, vertical = 8.dp)
                            .widthIn(min = 28.dp),
                        style = CodeTextStyle.copy(color = ThemeColors.muted)
                    )
                    // Highlighting is skipped for very large texts.
                    val visual = if (text.value.length > 150000) null else transformation
                    // Every edit writes text.value, which recomputes the line count and gutter on
                    // each change. Inside horizontalScroll the field has unbounded width, so long
                    // lines extend rather than wrap, and widthIn keeps it at least 600dp wide.
                    BasicTextField(
                        value = text.value,
                        onValueChange = { text.value = it },
                        modifier = Modifier.horizontalScroll(rememberScrollState()).padding(8.dp)
                            .widthIn(min = 600.dp),
                        textStyle = CodeTextStyle,
                        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false),
                        visualTransformation = visual ?: VisualTransformation.None,
                        cursorBrush = SolidColor(ThemeColors.accent)
                    )
                }
            }
        }
    }
}
