package app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.ssh.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 5 from the Servers tab: a server filled in through the Add form is saved in the store and listed; a row's ADB
// button hands its host to the ADB tab, whose Pair asks for the pairing code.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the whole form on screen
class ServersTabTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aServerAddedInTheFormIsStoredAndListed() {
        val app = rule.activity.application as App
        rule.show { TabContent(ErrorInfo.SERVERS) }
        rule.onNodeWithText(app.getString(R.string.add_action)).performClick()
        listOf(R.string.site_name_label to "Box", R.string.server_host_label to "h", R.string.server_user_label to "u")
            .forEach { (label, text) -> rule.onNode(hasSetTextAction() and hasText(app.getString(label))).performTextReplacement(text) }
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
        assertEquals(listOf("Box"), app.servers.servers.value.map { it.name })
        rule.onNodeWithText("u@h:22").assertExists()
    }

    @Test
    fun aRowsAdbButtonFillsTheAdbTabsAddress() {
        val app = rule.activity.application as App
        app.servers.upsert(Server("s1", "Box", "h", 22, "u", "", ""))
        val tabs = mutableListOf<ErrorInfo>()
        app.scope.launch(Dispatchers.Unconfined) { app.commandLimiter.requests.collect { tabs += it } }
        rule.show { TabContent(ErrorInfo.SERVERS) }
        rule.onNodeWithText(app.getString(R.string.tab_adb)).performClick()
        assertEquals("h", adbAddress.value)
        assertEquals(listOf(ErrorInfo.ADB), tabs)
        // The ADB tab: its address field holds the host; the device section's Pair shows the code entry.
        rule.show { TabContent(ErrorInfo.ADB) }
        rule.onNode(hasSetTextAction() and hasText("h")).assertExists()
        rule.onNodeWithContentDescription(app.getString(R.string.adb_pair)).performScrollTo().performClick()
        rule.onNodeWithText(app.getString(R.string.adb_code_label)).assertExists()
    }
}
