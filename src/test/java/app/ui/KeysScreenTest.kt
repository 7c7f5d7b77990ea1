package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 6 from the Keys tab: the guest's keys are listed, and a key's Delete removes it from the list.
@RunWith(RobolectricTestRunner::class)
class KeysScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aListedKeyIsDeletedFromTheTab() {
        val app = rule.activity.application as App
        val dir = app.sshKeys.keysDir().apply { mkdirs() }
        dir.resolve("id_test").writeText("PRIVATE\n")
        dir.resolve("id_test.pub").writeText("ssh-ed25519 AAAA me\n")
        rule.show { KeysScreen() }
        rule.onNodeWithText("id_test").assertExists()
        rule.onNodeWithContentDescription(app.getString(R.string.delete)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("id_test").assertDoesNotExist()
        assertFalse(dir.resolve("id_test").exists())
    }

    // The sheet's Generate closes the sheet and opens the generate dialog, whose confirm writes the key.
    @Test
    fun theKeysSheetGeneratesAKey() {
        val app = rule.activity.application as App
        val generate = app.getString(R.string.manage_keys_generate_prompt_label)
        rule.show { KeysScreen() }
        rule.onNodeWithContentDescription(generate).performClick()
        rule.onNodeWithText(generate).performClick()
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.site_name_label))).performTextInput("id_new")
        rule.onNodeWithText(generate).performClick()
        rule.waitForIdle()
        assertTrue(app.sshKeys.keysDir().resolve("id_new.pub").exists())
    }
}
