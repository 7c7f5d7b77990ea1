/*
 * Opens the Keys tab of a Robolectric MainActivity and works the key list through its buttons. It
 * checks both the screen and the files in the keys folder. Keys are seeded in openTab's block,
 * which writes a private key and .pub pair before the tab is shown.
 */
package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 6 from the Keys tab: the guest's keys are listed, a key's Delete removes it from the list, and Import key file opens the file picker.
@RunWith(RobolectricTestRunner::class)
class KeysScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aListedKeyIsDeletedFromTheTab() {
        val app = rule.openTab(R.string.tab_keys) {
            sshKeys.keysDir().apply { mkdirs() }.resolve("id_test").writeText("PRIVATE\n")
            sshKeys.keysDir().resolve("id_test.pub").writeText("ssh-ed25519 AAAA me\n")
        }
        rule.onNodeWithText("id_test").assertExists()
        // With only one seeded key, there is a single Delete button to find.
        rule.onNodeWithContentDescription(app.getString(R.string.delete)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("id_test").assertDoesNotExist()
        assertFalse(app.sshKeys.keysDir().resolve("id_test").exists())
        rule.onNodeWithContentDescription(app.getString(R.string.import_key_file)).performClick()
        // Import launches an ACTION_GET_CONTENT picker for a result, which the activity's shadow
        // records.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(rule.activity).nextStartedActivityForResult.intent.action)
    }

    // The sheet's Generate closes the sheet and opens the generate dialog, whose confirm writes the key.
    @Test
    fun theKeysSheetGeneratesAKey() {
        val app = rule.openTab(R.string.tab_keys)
        val generate = app.getString(R.string.manage_keys_generate_prompt_label)
        // The same label is used three times: first to open the sheet by content description, then
        // to pick its Generate row by text, and last to confirm the dialog.
        rule.onNodeWithContentDescription(generate).performClick()
        rule.onNodeWithText(generate).performClick()
        // The key's name goes into the field labelled site_name_label.
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_name_label))).performTextInput("id_new")
        rule.onNodeWithText(generate).performClick()
        rule.waitForIdle()
        // The public key file being written shows that generation finished.
        assertTrue(app.sshKeys.keysDir().resolve("id_new.pub").exists())
    }
}
