/*
 * A single callback type whose behaviour is chosen by kind: 0 passes a push token to the backend,
 * 1 updates setup progress, and 2 to 5 toggle settings. Each setting branch writes the shared
 * preferences before setting the matching observable value, so the stored and shown values match.
 */
package app.setup

import app.pairing.DisconnectFlow
import app.setup2.AppLocale
import kotlinx.coroutines.launch
import sh.codetor.App
import sh.codetor.R

class SettingsUpdater(private val app: App, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param1: Any?): Any? {
        when (kind) {
            0 -> {
                val token = param1 as String
                app.backend.setPushToken(token)
                return Unit
            }
            1 -> {
                val p = param1 as Float
                val old = app.setupState.value
                // Only progress changes; ready, error and running are copied from the previous
                // state, so 0.5 becomes progress 0.5 with the other fields unchanged.
                app.setupState.value = LinuxSetupState(old.ready, p, old.error, old.running)
                return Unit
            }
            2 -> {
                val on = param1 as Boolean
                val auto = app.auto
                auto.settingsState.prefs.edit().putBoolean("auto_adb", on).apply()
                auto.settingsState.autoAdb.value = on
                // Turning auto ADB on shows a searching status and starts auto connect; turning it
                // off launches a disconnect on the auto scope. The keep-alive state is refreshed
                // in both cases.
                if (on) {
                    val msg = AppLocale.localizedString(R.string.auto_searching)
                    auto.statusText.value = msg
                    auto.startAutoConnect()
                } else {
                    auto.scope.launch(block = DisconnectFlow(auto, null))
                }
                app.refreshKeepAlive()
                return Unit
            }
            3 -> {
                val on = param1 as Boolean
                val prefs = app.prefs
                prefs.prefs.edit().putBoolean("keep_screen_on", on).apply()
                prefs.keepScreenOn.value = on
                return Unit
            }
            4 -> {
                val on = param1 as Boolean
                val prefs = app.prefs
                prefs.prefs.edit().putBoolean("keep_cpu_awake", on).apply()
                prefs.keepCpuAwake.value = on
                return Unit
            }
            else -> {
                val v = param1 as Boolean
                val prefs = app.prefs
                prefs.prefs.edit().putBoolean("voice_replies", v).apply()
                prefs.voiceReplies.value = v
                if (!v) {
                    app.assistant.stopSpeaking()
                }
                return Unit
            }
        }
    }
}
