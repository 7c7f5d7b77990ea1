package app.editor

import android.content.ContentResolver
import android.net.Uri
import app.setup2.AppLocale
import editorcontrol.EditorActions
import sh.codetor.R
import paths.FileNames

/** Copies the content at [uri] into the current directory as [name] and returns a confirmation message. */
internal suspend fun EditorActions.importFileCoroutine(name: String, resolver: ContentResolver, uri: Uri): String {
    val target = FileNames.childPath(stateFlow.value.path, name)
    // A null stream from the resolver throws here. The stream is closed even if store fails.
    resolver.openInputStream(uri)!!.use { ins -> currentStorage().store(ins, target) }
    // Refreshed after storing so the listing includes the new file.
    refreshItems(stateFlow.value.path)
    return AppLocale.localizedString(R.string.editor_imported, target)
}
