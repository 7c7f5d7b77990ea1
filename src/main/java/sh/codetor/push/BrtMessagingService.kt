/*
 * Turns incoming push messages into high-priority notifications and hands each new push token to
 * the backend. The title and body are taken from the data payload first and from the notification
 * payload second. The title falls back to the app name. The notification channel is created the
 * first time it is needed, and tapping a notification brings MainActivity forward.
 */
package sh.codetor.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import core.FileNames
import sh.codetor.MainActivity
import sh.codetor.R

class BrtMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val title = data["title"]
            ?: message.notification?.title ?: "Codetor"
        // A message with no body in either payload is dropped without showing anything.
        val body = data["body"]
            ?: message.notification?.body ?: return

        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it is missing, so later messages reuse the existing
        // one.
        if (nm.getNotificationChannel("brt_push") == null) {
            nm.createNotificationChannel(
                NotificationChannel(
                    "brt_push",
                    "Codetor",
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }

        // Request code 0 and FLAG_UPDATE_CURRENT make all notifications share one PendingIntent,
        // which is refreshed on each message. SINGLE_TOP reuses MainActivity when it is already on
        // top.
        val pi = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val n = NotificationCompat.Builder(this, "brt_push").apply {
            setSmallIcon(R.drawable.ic_stat_push)
            setContentTitle(title)
            setContentText(body)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(pi)
        }.build()
        // The current millis, truncated to Int, serves as the ID. Each message therefore gets its
        // own notification instead of replacing the last one.
        nm.notify(System.currentTimeMillis().toInt(), n)
    }

    override fun onNewToken(token: String) {
        // Any failure from saveToken is swallowed, so the token callback never throws.
        runCatching { FileNames.app(this).backend.setPushToken(token) }
    }
}
