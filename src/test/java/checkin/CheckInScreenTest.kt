/*
 * Drives the check-in screen of the time-tracking activity under Robolectric and checks, after
 * each step, the timer's state, the server's stored check-ins and the views shown. The slide
 * toggle is not dragged: its progress listener is called directly with a finished slide. Each step
 * is followed by idle, so the work posted to the main looper has run before the assertions.
 */
package checkin

import android.widget.TextView
import app.model.timer.TimerState
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.timetracking.checkin.CheckInFragment
import com.troi.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.withText

/** Check-in on the screen: the check-in toggle and the pause button of the time-tracking activity. */
class CheckInScreenTest : CheckInTestBase() {

    @Test
    fun slideToCheckInPauseAndSlideBackToCheckOut() {
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        activity.viewModel.openCheckInScreen()
        idle()
        // single() fails the test if the check-in screen did not open or is there twice.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<CheckInFragment>().single()
        val toggle = screen.binding!!.checkInToggle

        // A finished slide from 0 to 1 checks in, and afterwards the toggle must still show
        // progress 1.
        toggle.progressListener!!.onSlideFinished(0, 1, true)
        idle()
        assertEquals(TimerState.RUNNING, activity.viewModel.stateLiveData.get())
        // The open check-in object is kept, and the later assertions read the pause's break and
        // the check-out from this same object.
        val checkIn = server.store.checkIns.values.last { it.checkOut == null }
        assertEquals(1, toggle.progress)
        assertTrue(screen.binding!!.root.findViewById<TextView>(R.id.timerText)!!.text.isNotEmpty())

        // The pause button is found by its text while running, so a changed label string would
        // make withText return null here.
        screen.binding!!.root.withText(app.getString(R.string.check_in_pause_button_running))!!.performClick()
        idle()
        assertEquals(TimerState.PAUSED, activity.viewModel.stateLiveData.get())
        assertNull(checkIn.breaks.single().stop)

        // Sliding back from 1 to 0 checks out, and the break left open by the pause must be closed
        // along with it.
        toggle.progressListener!!.onSlideFinished(1, 0, true)
        idle()
        assertEquals(TimerState.INITIAL, activity.viewModel.stateLiveData.get())
        assertTrue(checkIn.checkOut != null && checkIn.breaks.single().stop != null)
    }
}
