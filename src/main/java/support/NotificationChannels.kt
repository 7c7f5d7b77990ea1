/*
 * Registers the sessions channel at low importance and the pairing channel at high importance with
 * the system NotificationManager.
 */
package support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** The app's notification channels. */
object NotificationChannels {
    const val SESSIONS_CHANNEL = "brterminal_sessions"
    const val PAIRING_CHANNEL = "brterminal_pairing"

    /**
     * Creating a channel whose ID already exists adds no second channel, so repeated calls leave
     * one channel per ID.
     */
    fun ensureChannels(context: Context) {
        val nm = context.getSystemService(NotificationManager::class.java)
        nm.createNotificationChannel(NotificationChannel(SESSIONS_CHANNEL, "Codetor", NotificationManager.IMPORTANCE_LOW))
        nm.createNotificationChannel(NotificationChannel(PAIRING_CHANNEL, "ADB", NotificationManager.IMPORTANCE_HIGH))
    }
}
