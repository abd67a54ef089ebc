/*
 * Each incoming Firebase message becomes a system notification whose tap restarts the app at
 * SplashScreenActivity, with the message's data copied into extras. The pending intent and the
 * notification share one id derived from the message. A message arriving again with the same id
 * therefore replaces its own notification instead of adding another.
 */
package app.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calvavex.clients.R
import com.calvavex.clients.module.splash.SplashScreenActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows the portal's push messages as notifications. Tapping one opens the launcher with the
 * message's data as the extras the dashboard reads: url (whose host names the screen), clientId,
 * recipient_id and client_profile_ids, the ids as numbers.
 */
class PushNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val intent = Intent(this, SplashScreenActivity::class.java).apply {
            // NEW_TASK lets a service start an activity, and CLEAR_TASK drops the app's existing
            // task so the launcher starts fresh.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("url", data["url"])
            // An id that is missing or not an integer is left out of the extras. For example, "12"
            // is put as 12, while "abc" adds nothing.
            data["clientId"]?.toIntOrNull()?.let { putExtra("clientId", it) }
            data["recipient_id"]?.toIntOrNull()?.let { putExtra("recipient_id", it) }
            // The ids come as a list such as "[12,13]"
            data["client_profile_ids"]?.let { ids ->
                putExtra("client_profile_ids", Regex("\\d+").findAll(ids).map { it.value.toInt() }.toList().toIntArray())
            }
        }
        // The message id, or the data's text when there is none, is hashed to one int that serves
        // as both the request code and the notification id.
        val id = (message.messageId ?: data.toString()).hashCode()
        // UPDATE_CURRENT replaces the extras of an earlier pending intent with the same request
        // code.
        val contentIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O. Creating an existing channel again
        // doesn't make a duplicate, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The notification payload's title and body take precedence over the data fields;
        // auto-cancel removes the notification once tapped.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(message.notification?.title ?: data["title"])
            .setContentText(message.notification?.body ?: data["body"])
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    private companion object {
        const val CHANNEL_ID = "portal_notifications"
    }
}
