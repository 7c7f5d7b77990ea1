package app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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

// Job 5 from the Servers tab: a server filled in through the Add form is saved in the store and listed.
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
}
