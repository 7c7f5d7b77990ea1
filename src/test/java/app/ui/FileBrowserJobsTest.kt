/*
 * Runs the file browser's jobs directly against EditorActions over a guest folder on local disk,
 * asserting on its stateFlow after each job. First it builds a home folder holding a folder with a
 * text page and a binary file. Then refresh, opening the folder, opening each file and going up
 * run in that order, each changing the state the next one reads.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.bridge.ProotRunner
import app.editor.RemoteEntry
import app.editor.ResetEditorCoroutine
import editorcontrol.EditorActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileBrowserJobsTest {
    /**
     * Unconfined starts each job's coroutine on the calling thread, so the job's effects can be
     * asserted right after the call.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun opensTheGuestHomeThenAFolderThenATextFileAndRefusesABinaryOne() = runBlocking {
        val runner = ProotRunner(ApplicationProvider.getApplicationContext<Context>())
        val home = runner.guestFile("/root").apply { mkdirs() }
        home.resolve("site").mkdirs()
        home.resolve("site/index.html").writeText("<h1>hi</h1>")
        // This file contains a zero byte, unlike the text page.
        home.resolve("site/logo.bin").writeBytes(byteArrayOf(1, 0, 2))
        val files = EditorActions(runner, home.resolve("known_hosts"), home.resolve("dl"))

        files.refresh(ResetEditorCoroutine(files))
        assertEquals("/root", files.stateFlow.value.path)
        val folder = files.stateFlow.value.entries.single { it.name == "site" }
        SaveHostJob(files, folder)(scope)
        assertEquals(listOf("index.html", "logo.bin"), files.stateFlow.value.entries.map { it.name })

        val binary = mutableStateOf<RemoteEntry?>(null)
        val opened = mutableStateOf<Pair<RemoteEntry, String>?>(null)
        // Per the listing checked above, index 0 is index.html and index 1 is logo.bin.
        val page = files.stateFlow.value.entries[0]
        FetchResultJob(files, page, binary, opened)(scope)
        assertEquals(page to "<h1>hi</h1>", opened.value)
        FetchResultJob(files, files.stateFlow.value.entries[1], binary, opened)(scope)
        assertEquals("logo.bin", binary.value?.name)

        // Up goes to the parent.
        BrowserUpJob(files)(scope)
        assertEquals("/root", files.stateFlow.value.path)
        assertNull(files.stateFlow.value.message)
    }

    @Test
    fun speechPathTailKeepsTheLastSegmentOfAFolderPath() {
        // Matching the whole path and passing the match to SwitchMapper(11) yields the last
        // segment, with any trailing slash dropped.
        val tail = { path: String -> SwitchMapper(11)(Regex(".+").find(path)!!) }
        assertEquals("site", tail("/var/www/site/"))
        assertEquals("index.html", tail("/var/www/site/index.html"))
    }
}
