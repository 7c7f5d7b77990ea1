package app.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bridge.SetupStatus
import app.setup2.AppLocale
import app.bridge.SetupState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sh.codetor.App
import sh.codetor.MainActivity
import sh.codetor.R
import sh.codetor.show

// Job 18 from the settings screens: tapping a language in the language list switches the app to it.
@RunWith(RobolectricTestRunner::class)
class LanguageListTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun tappingALanguageSwitchesTheApp() {
        val app = rule.activity.application as App
        rule.show { OptionsPanel(app, 5)() }
        rule.onNodeWithText("Русский", substring = true).performClick()
        assertEquals("ru", AppLocale.resolveLanguage())
        assertEquals("Удалить", AppLocale.localizedString(R.string.remove))
    }

    @Test
    fun aLanguagePickedWhileToolsInstallAsksBeforeTheRestart() {
        val app = rule.activity.application as App
        app.presets.state.value = mapOf("node" to SetupStatus(SetupState.RUNNING))
        rule.show { TabContent(ErrorInfo.SETTINGS) }
        rule.onNodeWithText("English").performClick()
        rule.onNodeWithText("Türkçe").performClick()
        assertEquals("tr", AppLocale.resolveLanguage())
        rule.onNodeWithText(app.getString(R.string.language_restart_warning)).assertExists()
    }
}
