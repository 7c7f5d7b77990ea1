package sh.codetor

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 8 from the Files tab on the guest's files: a text file's Edit opens it and the change is saved back (one that can't be read shows an error); Rename renames a file;
// New folder makes folders, and a folder's long press offers Delete (not Rename).
@RunWith(RobolectricTestRunner::class)
class FileEditorTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun filesTab(ready: App.() -> Unit = {}) = rule.openTab(R.string.tab_files, ready).also { app ->
        rule.waitUntil(10_000) { app.files.stateFlow.value.path == "/root" }
    }

    @Test
    fun aGuestTextFileIsEditedAndSavedFromTheFilesTab() {
        val app = filesTab { env.guestFile("/root/note.txt").writeText("hello\n") }
        rule.onNodeWithText("note.txt").performClick()
        rule.onNodeWithText(app.getString(R.string.edit)).performClick()
        rule.waitUntil(10_000) { app.files.opened.value != null }
        rule.onNode(hasSetTextAction()).performTextReplacement("hello, edited\n")
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
        rule.waitUntil(10_000) { app.env.guestFile("/root/note.txt").readText() == "hello, edited\n" }
    }

    // A file that can't be read, here one deleted since the listing, shows the error instead of opening.
    @Test
    fun aGuestFileThatCantBeReadShowsAnErrorOnEdit() {
        val app = filesTab { env.guestFile("/root/gone.txt").writeText("x\n") }
        app.env.guestFile("/root/gone.txt").delete()
        rule.onNodeWithText("gone.txt").performClick()
        rule.onNodeWithText(app.getString(R.string.edit)).performClick()
        rule.waitUntil(10_000) { app.files.stateFlow.value.isError }
        assertNull(app.files.opened.value)
    }

    // The entry dialog's Rename asks for the new name; confirming renames the guest file and lists it.
    @Test
    fun aGuestFileIsRenamedFromTheFilesTab() {
        val app = filesTab { env.guestFile("/root/old.txt").writeText("x\n") }
        rule.onNodeWithText("old.txt").performClick()
        rule.onNodeWithText(app.getString(R.string.rename)).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("new.txt")
        rule.onNode(hasText(app.getString(R.string.rename)) and hasClickAction()).performClick()
        rule.waitUntil(10_000) { app.files.stateFlow.value.entries.any { it.name == "new.txt" } }
        assertFalse(app.env.guestFile("/root/old.txt").exists())
        assertNull(app.files.stateFlow.value.message)
    }

    @Test
    fun twoNewFoldersAreMadeAndOneIsDeletedFromTheFilesTab() {
        val app = filesTab()
        listOf("one", "two").forEach { name ->
            rule.onNodeWithContentDescription(app.getString(R.string.new_folder)).performClick()
            rule.onNode(hasSetTextAction()).performTextReplacement(name)
            rule.onNodeWithText(app.getString(R.string.save)).performClick()
            rule.waitUntil(10_000) { app.files.stateFlow.value.entries.any { it.name == name } }
        }
        // A link in the deleted folder goes with it; the folder it points to stays whole.
        app.env.guestFile("/root/two/keep.txt").writeText("x\n")
        java.nio.file.Files.createSymbolicLink(app.env.guestFile("/root/one/two").toPath(), java.nio.file.Paths.get("../two"))
        rule.onNodeWithText("one").performTouchInput { longClick() }
        rule.onNodeWithText(app.getString(R.string.rename)).assertDoesNotExist()
        rule.onNodeWithText(app.getString(R.string.delete)).performClick()
        rule.waitUntil(10_000) { app.files.stateFlow.value.entries.none { it.name == "one" } }
        assertFalse(app.env.guestFile("/root/one").exists())
        assertTrue(app.env.guestFile("/root/two/keep.txt").exists())
        rule.onNodeWithText("two").assertExists()
    }
}
