package sh.codetor

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.ui.ErrorInfo
import app.ui.TabContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 8's editing from the Files tab: a guest text file's Edit opens it, the change is saved back to the guest.
@RunWith(RobolectricTestRunner::class)
class FileEditorTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aGuestTextFileIsEditedAndSavedFromTheFilesTab() {
        val app = guestApp()
        val file = app.env.guestFile("/root/note.txt").apply { writeText("hello\n") }
        runBlocking { app.files.refresh(); app.files.refresh { app.files.refreshItems("/root") } }
        rule.show { TabContent(ErrorInfo.FILES) }
        rule.onNodeWithText("note.txt").performClick()
        rule.onNodeWithText(app.getString(R.string.edit)).performClick()
        rule.waitUntil(10_000) { app.files.opened.value != null }
        rule.onNode(hasSetTextAction()).performTextReplacement("hello, edited\n")
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
        rule.waitUntil(10_000) { file.readText() == "hello, edited\n" }
    }

    // The entry dialog's Rename asks for the new name; confirming renames the guest file and lists it.
    @Test
    fun aGuestFileIsRenamedFromTheFilesTab() {
        val app = guestApp()
        app.env.guestFile("/root/old.txt").writeText("x\n")
        runBlocking { app.files.refresh(); app.files.refresh { app.files.refreshItems("/root") } }
        rule.show { TabContent(ErrorInfo.FILES) }
        rule.onNodeWithText("old.txt").performClick()
        rule.onNodeWithText(app.getString(R.string.rename)).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("new.txt")
        rule.onNode(hasText(app.getString(R.string.rename)) and hasClickAction()).performClick()
        rule.waitUntil(10_000) { app.files.stateFlow.value.entries.any { it.name == "new.txt" } }
        assertFalse(app.env.guestFile("/root/old.txt").exists())
        assertNull(app.files.stateFlow.value.message)
    }
}
