package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.guestScript
import sh.codetor.openTab

// Job 9 from the Sites tab: a port site filled in through the add dialog is saved in the store and listed; a folder
// site is served on its port until its Remove ends the server with all the guest runs for it.
@RunWith(RobolectricTestRunner::class)
class SitesTabTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aPortSiteAddedInTheDialogIsStoredAndListed() {
        val app = rule.openTab(R.string.tab_sites)
        rule.onNodeWithContentDescription(app.getString(R.string.add_action)).performClick()
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_name_label))).performTextReplacement("Blog")
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_port_label))).performTextReplacement("8080")
        rule.onNode(hasClickAction() and hasText(app.getString(R.string.add_action))).performClick()
        assertEquals(listOf("Blog" to 8080), app.sites.items.value.map { it.name to it.port })
        rule.onNodeWithText("Blog").assertExists()
    }

    @Test
    fun aFolderSiteIsServedUntilItIsRemoved() {
        // The guest's darkhttpd is played by busybox httpd; the tools are there, so nothing is downloaded.
        val app = rule.openTab(R.string.tab_sites) {
            env.guestFile("/root/www/index.html").apply { parentFile!!.mkdirs(); writeText("blog\n") }
            guestScript("/usr/bin/darkhttpd", "exec httpd -f -p \"$5:$3\" -h \"$1\"")
            guestScript("/usr/local/bin/cloudflared", "")
            guestScript("/sbin/apk", "")
        }
        rule.onNodeWithContentDescription(app.getString(R.string.add_action)).performClick()
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_name_label))).performTextReplacement("Blog")
        rule.onNodeWithText(app.getString(R.string.site_type_folder)).performClick()
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_folder_label))).performTextReplacement("/root/www")
        rule.onNode(hasClickAction() and hasText(app.getString(R.string.add_action))).performClick()
        fun page() = runCatching { URL("http://127.0.0.1:8100/").readText() }.getOrNull()
        rule.waitUntil(30_000) { page() == "blog\n" }
        rule.onNodeWithContentDescription(app.getString(R.string.action_close)).performClick()
        rule.waitUntil(10_000) { page() == null }
    }
}
