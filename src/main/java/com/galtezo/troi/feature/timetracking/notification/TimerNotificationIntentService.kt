/*
 * Handles timer and stopwatch actions in a service that runs in the foreground. Each incoming
 * intent first promotes the service to the foreground with a minimal notification. Its action
 * string then selects one TimeTrackingNotifier call. For resume, pause, stopwatch pause and
 * midnight, the same action is broadcast again so open screens can refresh. The update action only
 * refreshes notifications and sends nothing. Unknown or null actions fall through the when and are
 * only logged.
 */
package com.galtezo.troi.feature.timetracking.notification

import android.app.IntentService
import android.app.Notification
import android.content.Intent
import android.os.Build
import app.di3.ApplicationProvider
import logging.Logger
import timetracking.TimeTrackingNotifier
import androidx.core.app.NotificationCompat

class TimerNotificationIntentService : IntentService("TimerNotificationIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        // On API 26 and later a notification must belong to a channel, so the channels are created
        // before any notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TimeTrackingNotifier.createNotificationChannels()
        }
        // the service runs in the foreground, so it has to show a notification right away
        val notification: Notification = NotificationCompat.Builder(ApplicationProvider.getApplication(), "timer")
            .setLargeIcon(null)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .build()
        // This runs before the action is read, so it happens for every intent, known or not. A
        // service started with startForegroundService must make this call soon, or the system
        // stops it.
        startForeground(12, notification)
        val logLevel = Logger.getLogLevel()
        if (logLevel > 0) {
            Logger.log(null, "IntentService received action ${intent?.action}")
        }
        // A null intent gives a null action, which matches no branch and reaches the warning
        // below.
        val action = intent?.action
        when (action) {
            "com.galtezo.troi.timer.RESUME" -> {
                TimeTrackingNotifier.resume()
                applicationContext.sendBroadcast(Intent("com.galtezo.troi.timer.RESUME"))
                return
            }
            "com.galtezo.troi.timer.PAUSE" -> {
                TimeTrackingNotifier.pause()
                applicationContext.sendBroadcast(Intent("com.galtezo.troi.timer.PAUSE"))
                return
            }
            "com.galtezo.troi.stopwatch.PAUSE" -> {
                TimeTrackingNotifier.finishStopwatch()
                applicationContext.sendBroadcast(Intent("com.galtezo.troi.stopwatch.PAUSE"))
                return
            }
            "com.galtezo.troi.MIDNIGHT" -> {
                TimeTrackingNotifier.handleMidnight()
                applicationContext.sendBroadcast(Intent("com.galtezo.troi.MIDNIGHT"))
                return
            }
            "com.galtezo.troi.timer.UPDATE" -> {
                // TimerNotificationReceiver sends this action after boot. It rebuilds the
                // notifications without telling any screen.
                TimeTrackingNotifier.refreshNotifications()
                return
            }
        }
        val logLevel2 = Logger.getLogLevel()
        if (logLevel2 > 0) {
            Logger.logWarning(null, "ignoring unknown intent action $action")
        }
    }
}
