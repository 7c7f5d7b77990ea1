package sh.codetor

import androidx.compose.runtime.mutableStateOf
import app.editor.RemoteEntry
import app.ui.FetchResultJob
import app.ui.FileTreeLoader
import app.ui.BrowserRefreshJob
import app.ui.BrowserUpJob
import app.ui.ResolveCoroutine
import app.ui.SaveHostJob
import app.ui.SubmitTextJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 8 on the guest's own files (App.files), through the Files tab's jobs and the storage calls its
// dialogs make. SFTP and FTP: RemoteFilesTest.
@RunWith(RobolectricTestRunner::class)
class FilesTest {
    @Test
    fun guestFilesAreBrowsedChangedEditedAndSaved() = with(guestApp()) {
        val state = files.stateFlow
        fun names() = state.value.entries.map { it.name }
        runBlocking {
            FileTreeLoader(this@with)(this)
            assertEquals("/root", state.value.path)
            val local = files.storage!!
            SubmitTextJob(files, " docs ")(this) // the new-folder dialog's name
            assertTrue(names().contains("docs"))
            SaveHostJob(files, state.value.entries.first { it.name == "docs" })()
            assertEquals("/root/docs", state.value.path)
            files.refresh { local.store("hello\n".byteInputStream(), "/root/docs/a.txt"); local.store("a\u0000b".byteInputStream(), "/root/docs/bin") }
            BrowserRefreshJob(files)()
            assertEquals(listOf("a.txt", "bin"), names())

            val text = mutableStateOf<Pair<RemoteEntry, String>?>(null)
            val binary = mutableStateOf<RemoteEntry?>(null)
            val (a, bin) = state.value.entries
            FetchResultJob(files, a, binary, text)()
            FetchResultJob(files, bin, binary, text)()
            assertEquals(a to "hello\n", text.value)
            assertEquals(bin, binary.value)
            assertEquals("Saved a.txt", ResolveCoroutine(files, a)("changed"))
            files.refresh { files.downloads.mkdirs(); files.downloads.resolve("a.txt").outputStream().use { local.retrieve(it, a.path) } }
            assertEquals("changed", files.downloads.resolve("a.txt").readText())
            files.refresh { local.delete(bin); files.refreshItems(state.value.path) }
            assertEquals(listOf("a.txt"), names())

            BrowserUpJob(files)(this)
            assertEquals("/root", state.value.path)
            // Errors land in the state: an existing folder, a path out of the guest.
            assertNull(files.refresh { local.mkdir("/root/docs") })
            assertEquals("mkdir failed", state.value.message)
            SaveHostJob(files, RemoteEntry("up", "/../..", true, 0, 0))()
            assertTrue(state.value.isError && state.value.message!!.startsWith("outside Linux"))
            assertEquals("/root", state.value.path)
        }
    }
}
