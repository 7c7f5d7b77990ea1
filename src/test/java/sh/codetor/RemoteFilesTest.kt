package sh.codetor

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.editor.FileProtocol
import app.editor.RemoteEntry
import app.editor.importFileCoroutine
import app.ssh.Server
import app.ui.ConnectTask
import app.ui.FetchResultJob
import app.ui.BrowserRefreshJob
import app.ui.LoadCoroutine
import app.ui.BrowserUpJob
import app.ui.ResolveCoroutine
import app.ui.SaveHostJob
import java.io.File
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.apache.sshd.common.config.keys.KeyUtils
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 8 on SFTP and FTP (App.files) against loopback servers, through the Files tab's connect and
// folder jobs and the storage calls its dialogs make.
@RunWith(RobolectricTestRunner::class)
class RemoteFilesTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val state = app.files.stateFlow

    @Test
    fun sftpFilesAreBrowsedChangedEditedAndSaved() = runBlocking {
        val root = tmp.newFolder("sftp").apply { resolve("a.txt").writeText("hello\n") }
        val sshd = SshServer.setUpDefaultServer().apply {
            host = "127.0.0.1"
            keyPairProvider = SimpleGeneratorHostKeyProvider()
            setPasswordAuthenticator { user, password, _ -> user == "me" && password == "secret" }
            subsystemFactories = listOf(SftpSubsystemFactory())
            fileSystemFactory = VirtualFileSystemFactory(root.toPath())
            start()
        }
        val server = Server("1", "box", "127.0.0.1", sshd.port, "me", "", "")
        LoadCoroutine(app, server, FileProtocol.SFTP, sshd.port, "wrong")()
        assertTrue(state.value.isError && state.value.message!!.startsWith("Could not connect: "))
        // The refused sign-in leaves no connection open on the server.
        assertTrue(waitFor(5_000) { sshd.activeSessions.isEmpty() })
        // A host seen first is trusted and kept; once it shows another key it is refused.
        LoadCoroutine(app, server, FileProtocol.SFTP, sshd.port, "secret")()
        assertTrue(app.files.knownHosts.readText().startsWith("[127.0.0.1]:${sshd.port} "))
        browse(root)
        // A server naming a key signs in with the guest's key file, asking no password.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        app.env.guestFile("/root/.ssh/id_box").apply { parentFile!!.mkdirs() }.writeText(
            "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(pair.private.encoded) + "\n-----END PRIVATE KEY-----\n")
        sshd.setPublickeyAuthenticator { user, key, _ -> user == "me" && KeyUtils.compareKeys(key, pair.public) }
        ConnectTask(app, server.copy(keyName = "id_box"), null)(this)
        assertEquals("Connected" to false, state.value.message to state.value.isError)
        sshd.keyPairProvider = SimpleGeneratorHostKeyProvider()
        LoadCoroutine(app, server, FileProtocol.SFTP, sshd.port, "secret")()
        assertTrue(state.value.isError && state.value.message!!.contains("host key"))
        sshd.stop()
    }

    @Test
    fun ftpFilesAreBrowsedChangedEditedAndSaved() = runBlocking {
        val root = tmp.newFolder("ftp").apply { resolve("a.txt").writeText("hello\n") }
        val users = PropertiesUserManagerFactory().createUserManager()
        users.save(BaseUser().apply { name = "me"; password = "secret"; homeDirectory = root.path; authorities = listOf(WritePermission()) })
        val listener = ListenerFactory().apply { serverAddress = "127.0.0.1"; port = 0 }.createListener()
        val ftp = FtpServerFactory().apply { addListener("default", listener); userManager = users }.createServer().apply { start() }
        val server = Server("2", "box", "127.0.0.1", 22, "me", "", "")
        LoadCoroutine(app, server, FileProtocol.FTP, listener.port, "wrong")()
        assertEquals("Could not connect: FTP login failed", state.value.message)
        LoadCoroutine(app, server, FileProtocol.FTP, listener.port, "secret")()
        browse(root)
        ftp.stop()
    }

    /** New folder, open it, upload, rename, delete, up, edit and save (the file keeps its mode), download, refresh: the server's [root] holds a.txt. */
    private suspend fun CoroutineScope.browse(root: File) = with(app.files) {
        fun names() = state.value.entries.map { it.name }
        assertEquals("me@127.0.0.1" to listOf("a.txt"), state.value.connectedTo to names())
        refresh { storage!!.mkdir("/docs"); refreshItems("/") }
        SaveHostJob(this, state.value.entries.first { it.isDir })()
        assertEquals("/docs", state.value.path)
        val local = tmp.newFile("b.txt").apply { writeText("uploaded") }
        refresh { importFileCoroutine("b.txt", app.contentResolver, Uri.fromFile(local)) }
        assertEquals("uploaded", root.resolve("docs/b.txt").readText())
        // Renamed as the rename dialog does it: stored under the new name, the old one deleted.
        val b = state.value.entries.single()
        refresh {
            val bytes = java.io.ByteArrayOutputStream().also { storage!!.retrieve(it, b.path) }.toByteArray()
            storage!!.store(bytes.inputStream(), "/docs/c.txt"); storage!!.delete(b); refreshItems("/docs")
        }
        assertEquals(listOf("c.txt"), names())
        refresh { storage!!.delete(state.value.entries.single()); refreshItems("/docs") }
        BrowserUpJob(this)(this@browse)
        assertEquals("/" to listOf("docs", "a.txt"), state.value.path to names())
        refresh { storage!!.delete(state.value.entries.first()); refreshItems("/") }
        assertFalse(root.resolve("docs").exists())

        val text = mutableStateOf<Pair<RemoteEntry, String>?>(null)
        val a = state.value.entries.single()
        FetchResultJob(this, a, mutableStateOf(null), text)()
        assertEquals("hello\n", text.value!!.second)
        root.resolve("a.txt").setExecutable(true)
        assertEquals("Saved a.txt", ResolveCoroutine(this, a)("changed"))
        assertEquals("changed" to true, root.resolve("a.txt").let { it.readText() to it.canExecute() })
        refresh { downloads.mkdirs(); File(downloads, "a.txt").outputStream().use { storage!!.retrieve(it, a.path) } }
        assertEquals("changed", File(downloads, "a.txt").readText())
        root.resolve("new.txt").writeText("")
        BrowserRefreshJob(this)()
        assertEquals(listOf("a.txt", "new.txt"), names())
    }
}
