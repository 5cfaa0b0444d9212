/*
 * Exercises the check-in view model against the server that CheckInTestBase starts. toggleTracking
 * moves from initial to running, then to paused (opening a break on the check-in), then back to
 * running (closing it), while stopTracking checks out. The events the view model posts are
 * recorded, so a test can play the user's answer to a dialog and check where it navigates. A
 * second view model built with timer() gets its state only from the server, which lets a test
 * check what a restarted screen sees.
 */
package checkin

import app.core.NavigationEvent
import app.core.ShowMessageEvent
import app.dashboard.chart.CheckInService
import app.dialog.ConfirmationDialogData
import app.dravofen.TrackingOverviewData
import app.model.timer.TimerState
import app.navigation.FragmentNavigation
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import testing.recordEvents

/** Check in, pause, resume and check out against the server. */
class CheckInTest : CheckInTestBase() {

    /**
     * The newest check-in without a check-out, or null when none is open; the base class closes
     * every open check-in before each test.
     */
    private fun openCheckIn() = server.store.checkIns.values.lastOrNull { it.checkOut == null }

    @Test
    fun checkInPauseResumeCheckOutThenOfferToBookTheHours() {
        val timer = timer()
        val events = timer.recordEvents()

        timer.toggleTracking()
        assertEquals(TimerState.RUNNING, timer.stateLiveData.get())
        val checkIn = openCheckIn()!!
        timer.toggleTracking()
        assertEquals(TimerState.PAUSED, timer.stateLiveData.get())
        assertNull(checkIn.breaks.single().stop)
        timer.toggleTracking()
        assertNotNull(checkIn.breaks.single().stop)
        timer.stopTracking()

        assertNotNull(checkIn.checkOut)
        assertEquals(TimerState.INITIAL, timer.stateLiveData.get())
        // Check-out must post exactly one message, a confirmation whose first button leads to
        // booking the tracked hours.
        val dialog = events.filterIsInstance<ShowMessageEvent>().map { it.message }.single() as ConfirmationDialogData
        dialog.buttons.first().action()
        val navigation = events.filterIsInstance<NavigationEvent>().single().navigation as FragmentNavigation
        assertEquals(TrackHoursFragment::class.java, navigation.fragmentClass)
        // The hours to book are handed to the booking screen through its argument.
        assertNotNull((navigation.argument as TrackingOverviewData).createTrackingData!!.remainingHours)
    }

    @Test
    fun theStateComesBackFromTheServer() {
        // Check in, then pause; the first view model is then dropped.
        timer().apply { toggleTracking(); toggleTracking() }

        val restarted = timer()

        assertEquals(TimerState.PAUSED, restarted.stateLiveData.get())
        // The range leaves room for the seconds that pass while the test runs.
        assertTrue(restarted.getElapsedSeconds() in 0..60)
    }

    @Test
    fun checkingOutWhileNotCheckedInDoesNothing() {
        val timer = timer()
        val before = server.store.checkIns.size

        timer.stopTracking()
        // Neither checking out nor resuming may act when nothing is checked in, and no check-in
        // may be created on the server.
        timer.resumeIfPaused()

        assertEquals(TimerState.INITIAL, timer.stateLiveData.get())
        assertEquals(before, server.store.checkIns.size)
        assertTrue(timer.recordEvents().isEmpty())
    }

    /** Checked out elsewhere: the server's "not checked in" comes back through the check-out's result, not thrown at its caller. */
    @Test
    fun checkingOutWhenTheServerHasNoOpenCheckInFailsThroughTheResult() {
        // The service is taken from Koin directly, and no check-in is open, so the server answers
        // the check-out with 404.
        val checkOut = GlobalContext.get().koin.get<CheckInService>().checkOut()

        // test() subscribes, and the 404 must arrive as the stream's error.
        checkOut.test().assertError { it is HttpException && it.code() == 404 }
    }
}
