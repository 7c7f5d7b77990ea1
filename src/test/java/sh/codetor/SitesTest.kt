package sh.codetor

import app.site.ConnectionState
import app.site.Site
import app.ui.ProcessStopAction
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 9: sites saved as the add form saves them, mirrored into the guest, served and shared through the
// bridge's `site` verbs (the sites screen's Share calls the same), and removed.
@RunWith(RobolectricTestRunner::class)
class SitesTest {
    @Test
    fun sitesAreMirroredServedThroughTheBridgeAndRemoved() = with(guestApp()) {
        val page = Site("a1b2c3d4e5", "Page", 0, "/var/www/page", "", "", "", "", "", "")
        val api = Site("f0f0f0f0f0", "Api", 3000, "", "", "", "", "", "", "node app.js")
        val repo = Site("0123456789", "Repo", 0, "", "", "https://example.org/r.git", "main", "", "/web/", "")
        listOf(page, api, repo).forEach(sites::upsert)
        val json = env.guestFile("/root/sites/sites.json")
        // Read again when caught mid-write.
        fun mirrored(): List<JSONObject> {
            while (true) runCatching { return JSONArray(json.readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
        }
        assertTrue(waitFor { json.isFile && mirrored().size == 3 })
        assertEquals(listOf("folder", "port", "git"), mirrored().map { it.getString("type") })
        assertEquals(listOf(8100, 3000, 8101), mirrored().map { it.getInt("port") })
        assertEquals(listOf("/var/www/page", "", "/root/sites/01234567/web"), mirrored().map { it.getString("served") })

        fun site(verb: String) = runBlocking { bridge.handleCommand("site $verb") }
        // This guest cannot fetch the site tools, so serving ends in an error status, mirrored too.
        val served = site("update page")
        assertTrue(served, served.startsWith("Error: ") && tunnels.status.value[page.id]!!.kind == ConnectionState.ERROR)
        assertTrue(waitFor { mirrored()[0].getString("link") == served })
        assertTrue(site("link api").startsWith("Error: "))
        assertEquals("This site has no Git repository", site("push page"))
        assertTrue(site("push repo fix").startsWith("Error: "))
        assertEquals("Site not found: ghost", site("update ghost"))
        assertEquals("Unsupported command: frob", site("frob page"))

        // A named tunnel set up earlier: its sites show their address unless they failed to start.
        env.guestFile("/root/.cloudflared/cert.pem").apply { parentFile!!.mkdirs(); writeText("") }
        env.guestFile("/root/.cloudflared/brterminal-sites.yml").writeText("")
        sites.upsert(page.copy(hostname = "page.example.org"))
        assertEquals("https://page.example.org", site("link page"))
        assertEquals(ConnectionState.ERROR, tunnels.status.value[page.id]!!.kind)

        ProcessStopAction(tunnels, page, 1)()
        assertTrue(waitFor { mirrored().map { it.getString("name") } == listOf("Api", "Repo") })
        assertEquals(null, tunnels.status.value[page.id])
    }
}
