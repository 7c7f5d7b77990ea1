/*
 * Pushes an announcement straight into the backend's announcement flow. It then checks the dialog
 * on the main screen and the seen id stored in preferences.
 */
package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.entitlement.Announcement
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 16 on the main screen: the backend's announcement shows (a blank title as the app's name) until closed, then counts as seen.
@RunWith(RobolectricTestRunner::class)
class AnnouncementTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theAnnouncementShowsUntilClosed() {
        // The tab opens first. The announcement is then written into the backend's announcements
        // flow through a cast to its writable type.
        val app = rule.openTab(R.string.tab_settings)
        (app.backend.announcements as MutableStateFlow<Announcement?>).value = Announcement(" ", "Maintenance tonight", 3)
        rule.onNodeWithText("Codetor").assertExists()
        rule.onNodeWithText("Maintenance tonight").assertExists()
        rule.onNodeWithText(app.getString(R.string.close)).performClick()
        rule.onNodeWithText("Maintenance tonight").assertDoesNotExist()
        // Closing the dialog stores the announcement's id, 3, under ann_seen. The default of 0
        // would mean no id was written.
        assertEquals(3L, app.prefs.prefs.getLong("ann_seen", 0))
    }
}
