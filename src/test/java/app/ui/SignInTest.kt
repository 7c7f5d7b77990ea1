package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Jobs 16 and 15 from the Settings tab: a sign-in refused, then one with the stand-in, shows the account's e-mail
// without the old error, and starts the voice download.
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    // The model hosts are reached through a loopback proxy, which notes each host asked for and closes.
    private val asked = CopyOnWriteArrayList<String>()
    private val proxy = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { socket ->
        thread(isDaemon = true) {
            while (!socket.isClosed) runCatching { socket.accept().use { asked += it.getInputStream().bufferedReader().readLine() } }
        }
    }
    private val system = ProxySelector.getDefault()

    init {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.scheme == "https") Proxy(Proxy.Type.HTTP, proxy.localSocketAddress) else Proxy.NO_PROXY)
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) = Unit
        })
    }

    @After
    fun stop() {
        ProxySelector.setDefault(system)
        proxy.close()
        System.clearProperty("codetor.signin.email")
    }

    @Test
    fun signInShowsTheEmailWithoutTheOldErrorAndStartsTheVoiceDownload() {
        val app = rule.openTab(R.string.tab_settings)
        rule.onNodeWithText(app.getString(R.string.sign_in)).performClick()
        rule.onNodeWithText(app.getString(R.string.sign_in_no_google)).assertExists()
        System.setProperty("codetor.signin.email", "ann@example.org")
        rule.onNodeWithText(app.getString(R.string.sign_in)).performClick()
        rule.waitUntil(10_000) { app.prefs.selected() != null }
        rule.onNodeWithText("ann@example.org").assertExists()
        rule.onNodeWithText(app.getString(R.string.sign_in_no_google)).assertDoesNotExist()
        // Only the Supertonic voice's second mirror is on this host.
        rule.waitUntil(20_000) { asked.any { it.startsWith("CONNECT huggingface.co:443") } }
    }
}
