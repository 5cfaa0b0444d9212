/*
 * Listens for the boot-completed broadcast and restores the timer notification by sending the
 * update action to TimerNotificationIntentService as a foreground service; any other action is
 * only logged.
 */
package com.galtezo.troi.feature.timetracking.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import androidx.core.content.ContextCompat

class TimerNotificationReceiver : BroadcastReceiver() {
    /**
     * Restores the timer notification after the device has booted.
     *
     * @param intent Intent
     * @param context Context
     */
    override fun onReceive(context: Context, intent: Intent) {
        val logLevel = Logger.getLogLevel()
        if (logLevel > 0) {
            Logger.log(null, "Receiver received action ${intent.action}")
        }
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                val startServiceIntent = Intent(context, TimerNotificationIntentService::class.java)
                startServiceIntent.action = "com.galtezo.troi.timer.UPDATE"
                // On API 26 and later this is needed to start a service from the background. The
                // service must then call startForeground, which TimerNotificationIntentService
                // does for every intent.
                ContextCompat.startForegroundService(context, startServiceIntent)
                return
            }
            else -> {
            }
        }
        val logLevel2 = Logger.getLogLevel()
        if (logLevel2 > 0) {
            Logger.logWarning(null, "ignoring unknown intent action ${intent.action}")
        }
    }
}
