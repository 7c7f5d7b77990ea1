/*
 * Covers the settings: language, switches, restart and reset. Each language choice is checked in
 * the app's strings and in the guest's lang file. Each switch is set through SettingsUpdater, read
 * back from a fresh SettingsStore and, for CPU wake and auto ADB, checked in effect. RestartAction
 * is run with 1 to restart and with 0 to reset.
 */
package app.setup

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.setup2.Account
import app.setup2.AppLocale
import app.setup2.SettingsStore
import app.ui.RestartAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import sh.codetor.App
import sh.codetor.R
import sh.codetor.service.KeepAliveService

// Job 18: the language, the switches and restart / reset.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theChosenLanguageLocalisesTheAppAndTellsTheGuest() {
        app.startLoading()
        val end = System.currentTimeMillis() + 120_000
        while (!app.linuxReady.value && System.currentTimeMillis() < end) Thread.sleep(50)
        // Each pair is a language code and the expected localised text of the remove string.
        for ((code, remove) in listOf("az" to "Sil", "ru" to "Удалить", "tr" to "Kaldır", "en" to "Remove")) {
            app.setLanguage(code)
            assertEquals(remove, AppLocale.localizedString(R.string.remove))
            // The code is written to the guest without a trailing newline.
            assertEquals(code, app.env.guestFile("/etc/brterminal/lang").readText())
        }
        val skill = app.env.guestFile("/root/.claude/skills/brt-app-language/SKILL.md").readText()
        // The loop ends on en, so the generated language skill names English.
        assertTrue(skill, skill.contains("The app's interface language is English (code `en`)"))
    }

    @Test
    fun switchesAreKeptAndTakeEffect() {
        // Later steps show 4 turning CPU wake on and off and 2 turning auto ADB on and off.
        // Switching auto ADB on starts searching at once.
        SettingsUpdater(app, 3)(true)
        SettingsUpdater(app, 4)(true)
        SettingsUpdater(app, 5)(false)
        SettingsUpdater(app, 2)(true)
        assertEquals(AppLocale.localizedString(R.string.auto_searching), app.auto.statusText.value)
        val saved = SettingsStore(app)
        assertEquals(listOf(true, true, false, true),
            listOf(saved.keepScreenOn.value, saved.keepCpuAwake.value, saved.voiceReplies.value, saved.autoAdb.value))
        // Keep CPU awake: the keep-alive service holds a wake lock.
        val service = Robolectric.buildService(KeepAliveService::class.java, Intent().putExtra("count", 1)).create().startCommand(0, 1)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        SettingsUpdater(app, 4)(false)
        service.startCommand(0, 2)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        SettingsUpdater(app, 2)(false)
        // Idling runs work posted to the main thread before a new SettingsStore reads the stored
        // value.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SettingsStore(app).autoAdb.value)
    }

    @Test
    fun restartOpensAFreshTabAndResetSignsOut() {
        app.sessions.createSession("Old")
        val dialog = mutableStateOf(true)
        // Restart replaces the Old tab with a single fresh Linux tab.
        RestartAction(app, app, dialog, 1).invoke()
        assertEquals(listOf("Linux"), app.sessions.tabsFlow.value.map { it.title })
        app.prefs.setToken("t")
        app.prefs.setCurrent(Account("a@b.c", "A", ""))
        dialog.value = true
        RestartAction(app, app, dialog, 0).invoke()
        assertFalse(dialog.value)
        // The Elvis chain is null only when both the token and the selected account were cleared.
        assertNull(SettingsStore(app).token() ?: SettingsStore(app).selected())
        // Closing all tabs ends their shells so they do not outlast the test.
        app.sessions.closeAll()
    }
}
