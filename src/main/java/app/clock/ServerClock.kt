package app.clock

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.provider.Settings
import sh.codetor.App

/**
 * Time taken from the backend's replies (AccountManager.applySession writes server_ms,
 * elapsed_ms, boot and max_ms), so that changing the phone's clock does not move it.
 */
class ServerClock(private val app: App) {
    val prefs: SharedPreferences = app.getSharedPreferences("brterminal_clock", Context.MODE_PRIVATE)

    fun bootCount(): Int = Settings.Global.getInt(app.contentResolver, Settings.Global.BOOT_COUNT, 0)

    /**
     * The last server time plus the time elapsed since, while no reboot came between; the phone's
     * clock before any server time or after a reboot. Never below the largest server time seen.
     */
    val now: Long
        get() {
            val serverMs = prefs.getLong("server_ms", 0L)
            val since = if (serverMs > 0L && prefs.getInt("boot", -1) == bootCount()) {
                serverMs + SystemClock.elapsedRealtime() - prefs.getLong("elapsed_ms", 0L)
            } else {
                System.currentTimeMillis()
            }
            return maxOf(since, prefs.getLong("max_ms", 0L))
        }
}
