/*
 * Switches the language from the menu on the Settings tab, opened by tapping the current language,
 * English. It then checks AppLocale's resolved language code and a localized string.
 */
package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.bridge.SetupStatus
import app.setup2.AppLocale
import app.bridge.SetupState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.openTab

// Job 18 from the Settings tab: tapping a language in the language menu switches the app to it.
@RunWith(RobolectricTestRunner::class)
class LanguageListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun tappingALanguageSwitchesTheApp() {
        rule.openTab(R.string.tab_settings)
        rule.onNodeWithText("English").performClick()
        rule.onNodeWithText("Русский").performClick()
        assertEquals("ru", AppLocale.resolveLanguage())
        // Strings resolve in the new language at once, without a restart.
        assertEquals("Удалить", AppLocale.localizedString(R.string.remove))
    }

    @Test
    fun aLanguagePickedWhileToolsInstallAsksBeforeTheRestart() {
        // A node install marked RUNNING before the tab opens is what makes the switch ask before
        // restarting.
        val app = rule.openTab(R.string.tab_settings) { toolInstaller.state.value = mapOf("node" to SetupStatus(SetupState.RUNNING)) }
        rule.onNodeWithText("English").performClick()
        // Türkçe sits lower in the menu, so it is scrolled into view first.
        rule.onNodeWithText("Türkçe").performScrollTo().performClick()
        assertEquals("tr", AppLocale.resolveLanguage())
        rule.onNodeWithText(app.getString(R.string.language_restart_warning)).assertExists()
    }
}
