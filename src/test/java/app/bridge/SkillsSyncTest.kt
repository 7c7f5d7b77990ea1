/*
 * Checks that skills reach the guest from the backend. The first test signs in, lets startLoading
 * run the sync, and waits for the .remote-version file. The second runs a SkillsSyncer against a
 * local HttpServer whose package does not match its manifest digest, then shows that a version
 * already on disk skips the download. Both point at the backend through the codetor.backend system
 * property, which clear removes after each test.
 */
package app.bridge

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.auth.GoogleSignIn
import app.auth.SignInSuccess
import backend.BackendStub
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sh.codetor.App

// Job 20 (skills sync): App syncs once the guest is ready, from the backend stand-in, into the guest.
@RunWith(RobolectricTestRunner::class)
class SkillsSyncTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun clear() {
        // System properties outlive the test, so leaving them set would point later tests at a
        // server that has stopped.
        System.clearProperty("codetor.backend")
        System.clearProperty("codetor.signin.email")
    }

    @Test
    fun afterSignInTheSkillsPackageIsFetchedAndInstalledInTheGuest() {
        val skills = Files.createTempDirectory("skills").toFile()
        File(skills, "deploy/SKILL.md").apply { parentFile!!.mkdirs() }.writeText("# deploy\n")
        val stub = BackendStub(0, skills, 7)
        try {
            System.setProperty("codetor.backend", stub.baseUrl())
            System.setProperty("codetor.signin.email", "ada@example.com")
            runBlocking {
                val result = GoogleSignIn.signIn(Robolectric.buildActivity(Activity::class.java).get()) as SignInSuccess
                // The token from the sign-in flow is exchanged with the backend, and startLoading
                // then starts the sync.
                assertTrue(app.backend.signIn(result.token))
            }
            app.startLoading()
            val version = app.env.guestFile("/root/.claude/skills/.remote-version")
            val end = System.currentTimeMillis() + 120_000
            // Waits for the trailing newline, not just for the file, so a half-written version is
            // never read.
            while (version.takeIf { it.exists() }?.readText()?.endsWith("\n") != true && System.currentTimeMillis() < end) Thread.sleep(100)
            assertEquals(12, version.readText().trim().length)
            assertEquals("# deploy\n", app.env.guestFile("/root/.claude/skills/deploy/SKILL.md").readText())
            // No brt-skills- working files are left in the guest's /tmp after installing.
            assertEquals(emptyList<String>(), app.env.guestFile("/tmp").list()!!.filter { it.startsWith("brt-skills-") })
        } finally {
            stub.stop()
        }
    }

    @Test
    fun aPackageNotMatchingItsSha256IsNotInstalledAndAKnownVersionIsNotFetched() = runBlocking {
        // Port 0 lets the system pick a free port, which is read back to build the backend
        // address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var packageFetches = 0
        server.createContext("/api/v1/skills/") { ex ->
            val body = if (ex.requestURI.path.endsWith("manifest")) """{"version":"v2","file":"p.tar.gz","sha256":"${"0".repeat(64)}"}"""
            else "not the package".also { packageFetches++ }
            ex.sendResponseHeaders(200, body.length.toLong()); ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            System.setProperty("codetor.backend", "http://127.0.0.1:${server.address.port}")
            val syncer = SkillsSyncer(app, app.env) { "token" }
            val version = app.env.guestFile("/root/.claude/skills/.remote-version")
            syncer.runSkillsSync()
            // The package is fetched once and refused, so the sync is not marked done and no
            // version is recorded.
            assertEquals(listOf(false, false, 1), listOf(syncer.synced, version.exists(), packageFetches))

            version.writeText("v2\n")
            syncer.runSkillsSync()
            // With the manifest's version v2 already recorded, the sync succeeds without a second
            // download.
            assertEquals(listOf(true, 1), listOf(syncer.synced, packageFetches))
        } finally {
            server.stop(0)
        }
    }
}
