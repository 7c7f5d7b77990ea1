package app.setup2

import android.content.Context
import android.content.SharedPreferences
import app.entitlement.Entitlement
import kotlinx.coroutines.flow.MutableStateFlow
import sh.codetor.App

/** The app's settings: one SharedPreferences file, the signed-in account and its app token, and the switches as flows. */
class SettingsStore(private val context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("brterminal", Context.MODE_PRIVATE)

    val keepAlive = MutableStateFlow(prefs.getBoolean("keep_alive", false))
    val backgroundMode = MutableStateFlow(prefs.getBoolean("background_mode", false))
    val keepScreenOn = MutableStateFlow(prefs.getBoolean("keep_screen_on", false))
    val keepCpuAwake = MutableStateFlow(prefs.getBoolean("keep_cpu_awake", false))
    val voiceReplies = MutableStateFlow(prefs.getBoolean("voice_replies", true))
    @Suppress("UNCHECKED_CAST")
    @JvmField val voiceRepliesState = flow.MutableState(voiceReplies as MutableStateFlow<Any?>)
    val autoAdb = MutableStateFlow(prefs.getBoolean("auto_adb", false))
    val sshServerEnabled = MutableStateFlow(prefs.getBoolean("ssh_server", false))

    fun token(): String? = prefs.getString("app_token", null)

    fun setToken(token: String?) {
        prefs.edit().putString("app_token", token).apply()
    }

    /** The signed-in account, or null when no email is stored. */
    fun selected(): Account? {
        val email = prefs.getString("account_email", null) ?: return null
        return Account(email, prefs.getString("account_name", null), prefs.getString("account_photo", null).orEmpty())
    }

    fun setCurrent(account: Account?) {
        prefs.edit().putString("account_email", account?.email).putString("account_name", account?.name)
            .putString("account_photo", account?.photo).apply()
    }

    /** Drops the session: app token and cached entitlement. */
    fun reset() {
        prefs.edit().remove("app_token").remove("entitlement_cache").apply()
    }

    /** Writes every pending change to disk before returning. */
    fun save() {
        prefs.edit().commit()
    }

    /** Resets the settings: the switches go back to their defaults, the session and the plan shown for it are dropped. */
    @Suppress("UNCHECKED_CAST")
    fun flush() {
        reset()
        prefs.edit().remove("keep_alive").remove("background_mode").remove("keep_screen_on").remove("keep_cpu_awake").remove("voice_replies").apply()
        keepAlive.value = false; backgroundMode.value = false; keepScreenOn.value = false; keepCpuAwake.value = false; voiceReplies.value = true
        ((context.applicationContext as App).backend.state as MutableStateFlow<Entitlement?>).value = null
    }
}
