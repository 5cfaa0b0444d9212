/*
 * Keeps the check-in timer and running-stopwatch notifications in step with timer state persisted
 * in preferences, and carries out the pause, resume, stopwatch-finish and midnight transitions.
 * pause and resume first rewrite the stored state, then report to the server through blocking
 * calls, then call refreshNotifications, which rebuilds both notifications from that stored state.
 * refreshNotifications also re-arms two alarms whose PendingIntents target an intent service: a
 * per-minute update alarm and a next-midnight alarm. handleMidnight clears all stored timer fields
 * and swaps both notifications for a one-off notice. Pause times are stored and compared with a
 * Europe/Berlin offset added to the instant.
 */
package timetracking

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import app.di3.ApplicationProvider
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.timetracking.notification.TimerNotificationIntentService
import com.troi.app.R
import app.data.observable.lazyOperation
import app.model.timer.TimerState
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.dashboard.chart.CheckInService
import app.dashboard.chart.StopwatchRepository
import timber.log.Timber
import io.reactivex.Completable
import app.ui.intResources
import app.ui.preference
import app.ui.textFormatter

/**
 * Holds no timer state in memory apart from the channel flag; everything else is read from
 * preferences on each access, so values survive process restarts.
 */
object TimeTrackingNotifier : KoinComponent {

    private val stopwatchManager: StopwatchRepository by inject()
    private val checkInService: CheckInService by inject()

    /**
     * In-memory only, so it resets with the process and the channels are then created again.
     */
    private var channelsCreated = false

    /**
     * Each delegate persists under the quoted key. -1 marks "not set" for both timestamps, which
     * the nullable getters below map to null.
     */
    private var _checkInTime by preference(ApplicationProvider.get(), "checkInTime", -1L)
    private var _pauseTime by preference(ApplicationProvider.get(), "pauseTime", -1L)
    /**
     * Sum of all finished pauses since check-in. resume adds to it, and handleMidnight resets it.
     */
    private var pauseDurationSeconds by preference(ApplicationProvider.get(), "pauseSecondsElapsed", 0L)
    /**
     * Stored as an ordinal, so reordering the TimerState constants would change what saved values
     * mean.
     */
    private var _state by preference(ApplicationProvider.get(), "state", TimerState.INITIAL.ordinal)

    private val timeFormatter: DateTimeFormatter by lazyOperation {
        // H is the unpadded hour of day, so 14,700 seconds after midnight formats as "4h 5m".
        DateTimeFormatter.ofPattern("H'h' m'm'")
    }

    /**
     * Serves as the base for turning a second count into a LocalTime for formatting. plusSeconds
     * wraps past 24 h, so 90,000 seconds shows as "1h 0m".
     */
    private val midnight = LocalTime.of(0, 0)

    private val checkInDateTime: LocalDateTime? get() {
        // Returning null here makes elapsedSeconds and handleMidnight fall back to zero, or pass
        // null to ChronoUnit.between.
        if (_checkInTime == -1L) return null
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(_checkInTime),
            ZoneId.systemDefault()
        )
    }

    private val pauseDateTime: LocalDateTime? get() {
        if (_pauseTime == -1L) return null
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(_pauseTime),
            ZoneId.systemDefault()
        )
    }

    /**
     * The current instant is moved forward by the Europe/Berlin offset, so it matches pause times
     * stored by pause(). In summer that offset is 7200 s, so 7,200,000 ms are added.
     */
    private val berlinShiftedNow: LocalDateTime get() {
        val nowAtBerlin = LocalDateTime.now().atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.of("Europe/Berlin"))
        val berlinOffset = nowAtBerlin.offset.totalSeconds
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(nowAtBerlin.toInstant().toEpochMilli() + berlinOffset * 1000),
            ZoneId.systemDefault()
        )
    }

    /**
     * Measured to the Berlin-shifted now. Only read while RUNNING or PAUSED, when a check-in time is
     * stored.
     */
    private val elapsedSeconds: Long get() {
        val now = berlinShiftedNow
        val timeInPause = pauseDateTime?.let { ChronoUnit.SECONDS.between(it, now) } ?: 0L

        // Example: check-in 08:00, now 12:30 (16,200 s), 1,800 s of finished pauses and no open
        // pause gives 14,400 s, shown as "4h 0m". While paused, the open pause is subtracted too,
        // so the displayed value stays frozen.
        return ChronoUnit.SECONDS.between(checkInDateTime, now) -
                pauseDurationSeconds -
                timeInPause
    }

    /**
     * Looked up on every access instead of being cached. The same holds for notificationManager
     * below.
     */
    private val alarmManager: AlarmManager get() {
        return ApplicationProvider.get().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private val notificationManager: NotificationManager get() {
        return ApplicationProvider.get()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    // The break starts or ends on the server too, so the next load of the check-in keeps it.
    private fun sendToServer(call: () -> Completable) {
        try {
            // Blocks the calling thread until the server call finishes. A failure is only logged,
            // and the local state that the caller already changed stays as it is.
            call().blockingAwait()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun stopCheckInService() {
        try {
            // Blocks the calling thread like sendToServer, and also only logs failures.
            checkInService.checkOut().blockingAwait()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun postNotification(
        channelId: String,
        notificationId: Int,
        title: String,
        text: String,
        intent: PendingIntent,
        vararg actions: NotificationCompat.Action
    ) {
        if (SDK_INT >= O) {
            // Channels must exist on API 26+ before posting. The "timer" and "stopwatch" ids used
            // by callers match the channels created there.
            createNotificationChannels()
        }
        val builder = NotificationCompat.Builder(ApplicationProvider.get(), channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(null as Bitmap?)
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setContentIntent(intent)

        actions.forEach { builder.addAction(it) }

        builder
            .setContentTitle(title)
            .setContentText(text)

        notificationManager.notify(notificationId, builder.build())
    }

    private fun createActionIntent(action: String): PendingIntent {
        val intent = Intent(ApplicationProvider.get(), TimerNotificationIntentService::class.java)
        intent.action = action
        return if (SDK_INT >= O) {
            // On API 26+ the intent service is started as a foreground service. The request code
            // is the action's hash, so each action string maps to its own PendingIntent, and
            // asking again for the same action yields the matching one.
            PendingIntent.getForegroundService(ApplicationProvider.get(), action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(ApplicationProvider.get(), action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }

    private val updatePendingIntent: PendingIntent by lazyOperation { createActionIntent("com.galtezo.troi.timer.UPDATE") }
    private val midnightPendingIntent: PendingIntent by lazyOperation { createActionIntent("com.galtezo.troi.MIDNIGHT") }

    private val pauseAction: NotificationCompat.Action by lazyOperation {
        val intent = createActionIntent("com.galtezo.troi.timer.PAUSE")
        NotificationCompat.Action(
            R.drawable.ic_troi_clock_plus,
            textFormatter.getColoredString(R.string.notification_timer_action_pause, intResources.getInt(R.color.accentBlue)),
            intent
        )
    }

    private val pauseStopwatchAction: NotificationCompat.Action by lazyOperation {
        val intent = createActionIntent("com.galtezo.troi.stopwatch.PAUSE")
        NotificationCompat.Action(
            R.drawable.ic_pause,
            textFormatter.getColoredString(R.string.notification_timer_action_pause_stopwatch, intResources.getInt(R.color.accentBlue)),
            intent
        )
    }

    private val resumeAction: NotificationCompat.Action by lazyOperation {
        val intent = createActionIntent("com.galtezo.troi.timer.RESUME")
        NotificationCompat.Action(
            R.drawable.ic_pause,
            textFormatter.getColoredString(R.string.notification_timer_action_resume, intResources.getInt(R.color.accentBlue)),
            intent
        )
    }

    private val openTimerIntent by lazyOperation {
        val intent = Intent(ApplicationProvider.get(), TimeTrackingActivity::class.java)
        intent.putExtra("action", 0)
        intent.addFlags(FLAG_ACTIVITY_SINGLE_TOP)
        // Request codes 0, 1 and 2 keep the three activity PendingIntents separate, so their
        // differing "action" extras do not overwrite one another under FLAG_UPDATE_CURRENT.
        PendingIntent.getActivity(ApplicationProvider.get(), 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private val openStopwatchIntent by lazyOperation {
        val intent = Intent(ApplicationProvider.get(), TimeTrackingActivity::class.java)
        intent.putExtra("action", 2)
        intent.addFlags(FLAG_ACTIVITY_SINGLE_TOP)
        PendingIntent.getActivity(ApplicationProvider.get(), 2, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private val stopAction: NotificationCompat.Action by lazyOperation {
        val intent = Intent(ApplicationProvider.get(), TimeTrackingActivity::class.java)
        intent.putExtra("action", 1)
        intent.addFlags(FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(ApplicationProvider.get(), 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        NotificationCompat.Action(
            R.drawable.ic_troi_clock_stopwatch,
            textFormatter.getText(R.string.notification_timer_action_stop),
            pendingIntent
        )
    }

    private fun getState(): TimerState {
        // Indexes the enum by the stored ordinal. The default INITIAL ordinal applies until a
        // state has been written.
        return TimerState.values()[_state]
    }

    fun refreshNotifications() {
        val state = getState()

        // Only RUNNING and PAUSED get a timer notification. Any other state yields nulls, and the
        // timer notification is then cancelled below.
        val (timerTitle, action) = when (state) {
            TimerState.RUNNING -> Pair(textFormatter.getString(R.string.notification_timer_checked_in_title), pauseAction)
            TimerState.PAUSED -> Pair(textFormatter.getString(R.string.notification_timer_paused_title), resumeAction)
            else -> Pair(null, null)
        }

        val stopwatch = stopwatchManager.runningStopwatch
        // A paused timer on its own does not count here, so with no stopwatch both alarms are
        // cancelled while paused.
        val hasRunningStopwatch = (state == TimerState.RUNNING || stopwatch != null)

        if (hasRunningStopwatch) {
            // Midnight alarm uses the next local start of day as a real epoch time.
            // RTC does not wake a sleeping device.
            val nextMidnight = LocalDateTime.now().toLocalDate().plusDays(1).atStartOfDay()
            alarmManager.set(AlarmManager.RTC, nextMidnight.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), midnightPendingIntent)
        } else {
            alarmManager.cancel(midnightPendingIntent)
        }

        // The seconds fields of timerTime and stopwatchTime are kept so that the update alarm can
        // be aligned below.
        var timerTime: LocalTime? = null

        if (timerTitle != null && action != null) {
            timerTime = midnight.plusSeconds(elapsedSeconds)
            val text = String.format(textFormatter.getText(R.string.notification_timer_body), timeFormatter.format(timerTime))
            postNotification("timer", 1337, timerTitle, text, openTimerIntent, action, stopAction)
        } else {
            notificationManager.cancel(1337)
        }

        var stopwatchTime: LocalTime? = null

        if (stopwatch != null) {
            val title = String.format(textFormatter.getText(R.string.notification_timer_stopwatch_title), stopwatch.name)

            stopwatchTime = midnight.plusSeconds(stopwatch.getElapsedSeconds())
            val text = String.format(textFormatter.getText(R.string.notification_timer_body), timeFormatter.format(stopwatchTime))
            postNotification("stopwatch", 42, title, text, openStopwatchIntent, pauseStopwatchAction)
        } else {
            notificationManager.cancel(42)
        }

        if (hasRunningStopwatch) {
            // Picks the larger seconds field of the two displayed times. Example: timer at 4:00:15
            // and stopwatch at 0:12:40 gives 40, so the update alarm fires in 20 s.
            // ELAPSED_REALTIME, like RTC above, does not wake a sleeping device.
            val referenceTime = maxOf(timerTime?.second ?: 0, stopwatchTime?.second ?: 0)
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (60 - referenceTime) * 1000, updatePendingIntent)
        } else {
            alarmManager.cancel(updatePendingIntent)
        }
    }

    /**
     * Uses NotificationChannel, which exists only from API 26. Inside this object it is called
     * only behind the SDK_INT check in postNotification.
     */
    fun createNotificationChannels() {
        if (channelsCreated) return
        val name = textFormatter.getString(R.string.notification_channel_checkin_timer)
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel("timer", name, importance)
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager = ApplicationProvider.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)

        // A second channel, so the stopwatch notification's importance and visibility can be set
        // apart from the timer's.
        val stopwatchChannel = NotificationChannel("stopwatch", textFormatter.getString(R.string.notification_channel_stopwatch_timer), NotificationManager.IMPORTANCE_LOW)
        stopwatchChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val stopwatchManager = ApplicationProvider.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        stopwatchManager.createNotificationChannel(stopwatchChannel)
        // Set only after both channels are registered. If registration throws, the next call tries
        // again.
        channelsCreated = true
    }

    fun pause() {
        val localDateTime = LocalDateTime.now()
        val nowAtBerlin = localDateTime.atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.of("Europe/Berlin"))
        val berlinOffset = nowAtBerlin.offset.totalSeconds
        // Stored with the same Berlin shift that berlinShiftedNow applies to now.
        _pauseTime = nowAtBerlin.toInstant().toEpochMilli() + berlinOffset * 1000
        // State is written before refreshNotifications runs, so the rebuilt timer notification
        // shows the paused title and the resume action.
        _state = TimerState.PAUSED.ordinal
        sendToServer { checkInService.checkOutAt(localDateTime) }
        // Stopwatches are stopped before the refresh, so the stopwatch notification is cancelled
        // in the same pass.
        stopwatchManager.stopAll()
        refreshNotifications()
    }

    fun resume() {
        // Expects a pause time stored by pause(). It adds the finished pause to the running total,
        // measured to now with the same Berlin shift as the stored pause time.
        pauseDurationSeconds += ChronoUnit.SECONDS.between(
            pauseDateTime,
            berlinShiftedNow
        )
        // Clearing the pause time means elapsedSeconds stops subtracting an open pause once the
        // state is RUNNING.
        _pauseTime = -1L
        _state = TimerState.RUNNING.ordinal
        sendToServer { checkInService.checkInAt(LocalDateTime.now()) }
        stopwatchManager.resumeActiveStopwatch()
        refreshNotifications()
    }

    fun finishStopwatch() {
        // Does nothing to the stopwatch when none is running, but the refresh still runs and
        // cancels any leftover stopwatch notification.
        stopwatchManager.runningStopwatch?.let { stopwatchManager.stop(it) }
        refreshNotifications()
    }

    fun handleMidnight() {
        // Uses the start of the current local day, which is the boundary the midnight alarm from
        // refreshNotifications was set for.
        val todayMidnight = LocalDateTime.now().toLocalDate().atStartOfDay()
        val timeInPause = pauseDateTime?.let { ChronoUnit.SECONDS.between(it, todayMidnight) } ?: 0L
        val elapsedSeconds = checkInDateTime?.let { ChronoUnit.SECONDS.between(
            it,
            todayMidnight
        ) - pauseDurationSeconds - timeInPause } ?: 0L

        // Resetting to the sentinels and INITIAL means a later refreshNotifications posts no timer
        // notification.
        _checkInTime = -1L
        _pauseTime = -1L
        pauseDurationSeconds = 0L
        _state = TimerState.INITIAL.ordinal
        alarmManager.cancel(updatePendingIntent)
        // The active stopwatch is stopped at the midnight boundary, not at the moment this handler
        // runs.
        stopwatchManager.stopActiveStopwatch(todayMidnight)

        val title = textFormatter.getString(R.string.notification_timer_stopped_midnight)
        val text = textFormatter.getString(R.string.notification_timer_stopped_midnight_text)

        // Built directly on the "timer" channel without calling createNotificationChannels, and
        // set to auto-cancel so that a tap dismisses it.
        val builder = NotificationCompat.Builder(ApplicationProvider.get(), "timer")
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(null as Bitmap?)
            .setOngoing(false)
            .setContentIntent(openTimerIntent)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(text)

        // Uses an id separate from the timer (1337) and stopwatch (42) notifications, so
        // cancelling those two right after leaves this notice showing.
        notificationManager.notify(666, builder.build())
        notificationManager.cancel(1337)
        notificationManager.cancel(42)
        // The server check-out comes last and blocks, so local state and notifications are already
        // reset even if the call fails.
        stopCheckInService()
    }
}
