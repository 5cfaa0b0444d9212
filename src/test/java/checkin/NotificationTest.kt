/*
 * Tests the time-tracking notifications: the one a check-in raises, the service that handles its
 * PAUSE, RESUME and MIDNIGHT actions, the midnight alarm, the boot receiver and the settings entry
 * that opens the system's notification settings. Actions go through runService, which starts
 * TimerNotificationIntentService and waits until the same action appears among the app's
 * broadcasts. That way the assertions run after the service's own thread is done. Each timer()
 * call builds a new view model that reads its state from the server, so a test sees the state as a
 * newly opened screen would.
 */
package checkin

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.dashboard.chart.StopwatchRepository
import app.model.settings.StringConfigurationEntry
import app.model.timer.TimerState
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.timetracking.checkin.CheckInFragment
import com.galtezo.troi.feature.timetracking.notification.TimerNotificationIntentService
import com.galtezo.troi.feature.timetracking.notification.TimerNotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import ui.notifications.NotificationSettingsViewModel

/** The timer's notifications, their actions, midnight and reboot; the settings entry. */
class NotificationTest : CheckInTestBase() {

    /**
     * The Robolectric shadow of the notification manager, looked up anew on each read.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** a notification action as the system delivers it: the service handles it on its own thread */
    private fun runService(action: String) {
        // Broadcasts sent before the start are counted, so only later ones are searched for the
        // action.
        val before = shadowOf(app).broadcastIntents.size
        Robolectric.buildService(TimerNotificationIntentService::class.java, Intent(app, TimerNotificationIntentService::class.java).setAction(action))
            .create().startCommand(0, 1)
        // The service works on another thread, so this polls for at most 20 seconds, running the
        // main looper between tries. On timeout the loop just ends and the assertion below
        // decides.
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(app).broadcastIntents.drop(before).none { it.action == action } && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(5)
        }
        assertEquals(action, shadowOf(app).broadcastIntents.last().action)
    }

    @Test
    fun theNotificationShowsWhileCheckedInItsPauseActionPausesAndMidnightStopsAll() {
        timer().toggleTracking()
        // Once checked in, the notification under id 1337 must carry two actions.
        assertEquals(2, notifications.getNotification(1337).actions.size)

        runService("com.galtezo.troi.timer.PAUSE")
        assertNull(server.store.checkIns.values.last().breaks.single().stop)
        // A new view model reading the server must see the pause made from the notification.
        assertEquals(TimerState.PAUSED, timer().stateLiveData.get())

        // After resuming, a stopwatch is started besides the check-in, its startTime cleared
        // first, so that midnight has a running stopwatch to stop too.
        runService("com.galtezo.troi.timer.RESUME")
        val repository = GlobalContext.get().koin.get<StopwatchRepository>()
        repository.start(repository.createStopwatch().also { it.startTime = null })
        runService("com.galtezo.troi.MIDNIGHT")

        // After MIDNIGHT the check-in is closed, no stopwatch runs, a notification under id 666 is
        // posted and the one under 1337 is gone.
        assertNotNull(server.store.checkIns.values.last().checkOut)
        assertNull(repository.runningStopwatch)
        assertNotNull(notifications.getNotification(666))
        assertNull(notifications.getNotification(1337))
        assertEquals(TimerState.INITIAL, timer().stateLiveData.get())
    }

    /** With a stopwatch running and no check-in: the midnight alarm is set for the coming midnight, and on it the stopwatch stops. */
    @Test
    fun aStopwatchRunningWithoutACheckInIsStoppedAtMidnight() {
        // The stopwatch runs with no check-in, so the alarm set when timer() initializes is owed
        // to the stopwatch alone.
        val repository = GlobalContext.get().koin.get<StopwatchRepository>()
        repository.start(repository.createStopwatch().also { it.startTime = null })
        timer()

        // The midnight alarm is the only RTC alarm, and single fails the test if there is none or
        // more than one.
        val midnight = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single { it.type == AlarmManager.RTC }
        // Expected trigger: the start of tomorrow in the system's default zone, as epoch
        // milliseconds.
        assertEquals(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), midnight.triggerAtMs)
        runService("com.galtezo.troi.MIDNIGHT")

        assertNull(repository.runningStopwatch)
        assertEquals(TimerState.INITIAL, timer().stateLiveData.get())
    }

    /** "Checked in at ..." on the check-in screen, once the screen's texts have ticked */
    private fun ActivityController<TimeTrackingActivity>.checkInTimeShown(): String {
        // One second of main-looper time lets the screen's texts tick before startTime is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return get().supportFragmentManager.fragments.filterIsInstance<CheckInFragment>().single().viewModel.startTime.get()!!
    }

    /** With the zone set to Europe/Berlin and to UTC: the check-in time shown stays through the notification's pause and resume and in a new activity; the time worked stays under a minute. */
    @Test
    fun pauseAndResumeFromTheNotificationKeepTheCheckInTimeShown() {
        // The default zone is saved and restored in finally, because the loop changes it for the
        // whole JVM and later tests would see it.
        val zone = TimeZone.getDefault()
        try {
            // Runs once in a zone offset from UTC and once in UTC itself, and each assertion
            // carries the zone id as its message.
            for (id in listOf("Europe/Berlin", "UTC")) {
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                val first = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup()
                first.get().viewModel.openCheckInScreen()
                first.get().viewModel.toggleTracking()
                val shown = first.checkInTimeShown()
                assertTrue(shown, shown.startsWith("Checked in at"))

                runService("com.galtezo.troi.timer.PAUSE")
                assertEquals(id, shown, first.checkInTimeShown())
                runService("com.galtezo.troi.timer.RESUME")
                assertEquals(id, shown, first.checkInTimeShown())
                // Only the first five characters of the elapsed text are compared, and they must
                // read 00:00.
                assertEquals(id, "00:00", first.get().viewModel.elapsedText.get()!!.take(5))
                // The first activity is torn down, so the next one must show the same check-in
                // time from what is stored.
                first.pause().stop().destroy()

                val next = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup()
                next.get().viewModel.openCheckInScreen()
                assertEquals(id, shown, next.checkInTimeShown())
                // Checking out leaves no open check-in for the next zone's round.
                next.get().viewModel.stopTracking()
                next.pause().stop().destroy()
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun afterARebootTheNotificationsAreUpdated() {
        // The receiver is called directly with a boot intent, and it must start a service with the
        // UPDATE action.
        TimerNotificationReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertEquals("com.galtezo.troi.timer.UPDATE", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun theSettingsEntryOpensTheSystemsNotificationSettings() {
        val settings = NotificationSettingsViewModel().also { it.initialize() }

        // The notification settings list must hold exactly one string entry, and performing its
        // action starts an activity.
        settings.getItemsLiveData().filterIsInstance<StringConfigurationEntry>().single().performAction()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        // The app's package goes along as the extra the system's settings screen reads.
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
