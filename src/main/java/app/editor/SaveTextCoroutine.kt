package app.editor

import app.setup2.AppLocale
import editorcontrol.EditorActions
import sh.codetor.R

/** Writes [text] as UTF-8 to [name] and returns a confirmation message. */
internal suspend fun EditorActions.saveTextCoroutine(text: String, name: String): String {
    currentStorage().store(text.byteInputStream(), name)
    refreshItems(stateFlow.value.path)
    // Shows only the last path segment, e.g. "docs/a.txt" gives "a.txt".
    return AppLocale.localizedString(R.string.editor_saved, name.substringAfterLast('/'))
}

/** The storage open in the file manager. */
fun EditorActions.currentStorage() = storage!!

/** [saveTextCoroutine] as a block for [EditorActions.refresh]. */
class SaveTextCoroutine(private val repo: EditorActions, private val text: String, private val name: String, c: Any?) : suspend () -> String {
    override suspend fun invoke() = repo.saveTextCoroutine(text, name)
}
