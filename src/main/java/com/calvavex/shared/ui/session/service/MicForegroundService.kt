/*
 * Keeps microphone capture alive in the background by promoting a started service to the
 * foreground with an ongoing, low-importance notification. onStartCommand first checks
 * RECORD_AUDIO and stops the service if it is not granted. Otherwise it creates the notification
 * channel, builds the notification and calls startForeground, with the microphone type where the
 * platform has it. Failures are reported to Bugsnag, and onDestroy removes the notification.
 */
package com.calvavex.shared.ui.session.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.app.NotificationChannel
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.bugsnag.android.Bugsnag
import com.calvavex.clients.AppResources

/**
 * Service to keep Mic on in background
 */
class MicForegroundService : Service() {

    /**
     * This is a start-only service: binding returns null, so clients can only start and stop it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without RECORD_AUDIO the service stops itself at once and never goes foreground, but it
        // still returns the default start mode at the end.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            stopSelf()
        } else {
            try {
                val channelId = getString(AppResources.string.notification_channel_id)
                // Notification channels exist only from Android O. The same string resource is
                // both the channel id and the user-visible channel name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val channel = NotificationChannel(channelId, getString(AppResources.string.notification_channel_id), importance)
                    val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.createNotificationChannel(channel)
                }

                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setOngoing(true)
                val notification = notificationBuilder.build()
                // The fixed id is reused on every start, so repeated starts update one
                // notification rather than posting new ones.
                val notificationId = 101
                // The microphone type constant exists from Android R; 0 is passed on older
                // versions.
                val foregroundServiceType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                    } else {
                        0
                    }
                // Both ServiceCompat branches make the same call. Below Q, the plain two-argument
                // startForeground is used and no type is given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceCompat.startForeground(this, notificationId, notification, foregroundServiceType)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ServiceCompat.startForeground(this, notificationId, notification, foregroundServiceType)
                } else {
                    startForeground(notificationId, notification)
                }
            } catch (e: Exception) {
                // From Android 12 (S), going foreground from the background can throw
                // ForegroundServiceStartNotAllowedException. That case is reported and the start
                // returns normally. Any other exception is reported and the service stops
                // itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (e is ForegroundServiceStartNotAllowedException) {
                        e.printStackTrace()
                        Bugsnag.notify(e)
                        return super.onStartCommand(intent, flags, startId)
                    }
                }
                e.printStackTrace()
                Bugsnag.notify(e)
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE takes the ongoing notification down together with the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
