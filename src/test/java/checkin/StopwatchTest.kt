/*
 * Tests stopwatches through the stopwatch screen's model and StopwatchRepository. It covers
 * creating and naming them, renaming, deleting with undo, how they behave around check-in and
 * check-out, stopwatches of earlier days, and handing one over to booked hours. Dialogs are never
 * shown: their data are read from the recorded ShowMessageEvents, and their first button's action
 * is called as a tap would call it. The repository is fetched from Koin on each use, so it always
 * belongs to the Koin started for the current test.
 */
package checkin

import app.core.NavigationEvent
import app.core.ShowMessageEvent
import app.dashboard.chart.StopwatchRepository
import app.dialog.ConfirmationDialogData
import app.dialog.MessageDialogData
import app.dialog.NameDialogData
import app.dravofen.TrackingOverviewData
import app.message.UndoMessage
import app.model.timer.CheckInViewModel
import app.model.timer.TimerState
import app.navigation.FragmentNavigation
import app.timetracking.StopwatchItemViewModel
import app.timetracking.TimeTrackingFragment
import com.galtezo.troi.data.dbmodel.Stopwatch
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import testing.recordEvents

/** Stopwatches kept in the store, and one taken over into booked hours. */
class StopwatchTest : CheckInTestBase() {

    private val repository get() = GlobalContext.get().koin.get<StopwatchRepository>()

    /** the stopwatch screen's model, its owner the activity's timer */
    private fun screen() = TimeTrackingFragment().also { it.setOwner(timer()); it.initialize() }

    /**
     * Only the stopwatch rows, skipping any other items the list holds.
     */
    private fun TimeTrackingFragment.rows() = getItemsLiveData().filterIsInstance<StopwatchItemViewModel>()

    /**
     * The message payloads of the recorded ShowMessageEvents, in posting order.
     */
    private fun List<*>.messages() = filterIsInstance<ShowMessageEvent>().map { it.message }

    private fun answerNameDialog(events: List<*>, name: String) {
        // Takes the newest name dialog, since earlier ones stay in the recorded events.
        val dialog = events.messages().filterIsInstance<NameDialogData>().last()
        dialog.value.set(name)
        // The first button confirms the name typed into the dialog's value.
        dialog.buttons.first().action()
    }

    @Test
    fun createRunRenameDeleteAndUndo() {
        val screen = screen()
        val events = screen.recordEvents()

        screen.startStopwatch()
        answerNameDialog(events, "Alpha")
        screen.startStopwatch()
        answerNameDialog(events, "Beta")
        val (alpha, beta) = screen.rows()

        // starting the second stopped the first: one runs at a time
        assertNull(repository.reload(alpha.item!!).startTime)
        // Alpha's stored startTime is null, so it is stopped, and the running stopwatch is Beta.
        assertEquals(beta.item!!.dbId, repository.runningStopwatch!!.dbId)
        alpha.onRenameClicked()
        answerNameDialog(events, "Gamma")
        // The name is read back from the store, so the rename is known to be saved, not only
        // shown.
        assertEquals("Gamma", repository.reload(alpha.item!!).name)

        // Deleting first only hides the row and posts an undo message; undoing puts Alpha back
        // before Beta.
        screen.confirmDelete(alpha)
        assertEquals(listOf(beta), screen.rows())
        (events.messages().filterIsInstance<UndoMessage>().single()).undo()
        assertEquals(listOf(alpha, beta), screen.rows())
        screen.confirmDelete(alpha)
        // The second delete is confirmed through the confirmation dialog's first button, after
        // which only Beta is left in the store.
        events.messages().filterIsInstance<ConfirmationDialogData>().last().buttons.first().action()
        assertEquals(listOf(beta.item!!.dbId), repository.loadStopwatches(null).map { it.dbId })
    }

    /** A stopwatch stopped by the check-out and then deleted is not started again by the next check-in. */
    @Test
    fun aStopwatchDeletedAfterCheckOutIsNotResumedByTheNextCheckIn() {
        val screen = screen()
        val events = screen.recordEvents()
        val timer = screen.getOwner() as CheckInViewModel
        timer.toggleTracking()
        screen.startStopwatch()
        answerNameDialog(events, "Alpha")
        val row = screen.rows().single()
        // stopped and started again on its row
        row.stateIndex.set(0)
        // Setting stateIndex to 0 and then to 1 stops and restarts the stopwatch, as its row's
        // control would.
        row.stateIndex.set(1)
        // The check-out stops the running stopwatch before it is deleted.
        timer.stopTracking()

        screen.confirmDelete(row)
        events.messages().filterIsInstance<ConfirmationDialogData>().last().buttons.first().action()
        // The next check-in must run without starting the deleted stopwatch again.
        timer.toggleTracking()

        assertEquals(TimerState.RUNNING, timer.stateLiveData.get())
        assertNull(repository.runningStopwatch)
    }

    @Test
    fun stopwatchesOfEarlierDaysAreStoppedAtTheEndOfTheirDayAndCannotStart() {
        val yesterday = LocalDate.now().minusDays(1)
        // Stored as still running since 23:00 on the previous day.
        val old = Stopwatch(name = "old", date = yesterday, startTime = yesterday.atTime(23, 0))
        GlobalContext.get().koin.get<io.objectbox.BoxStore>().boxFor(Stopwatch::class.java).put(old)

        // Loading that day's list stops it at the end of its day: from 23:00:00 to 23:59:59 is
        // 3599 seconds.
        val loaded = repository.loadStopwatches(com.prolificinteractive.materialcalendarview.CalendarDay.from(yesterday.year, yesterday.monthValue, yesterday.dayOfMonth)).single()
        assertNull(loaded.startTime)
        assertEquals(3599, loaded.secondsElapsed)
        // A past day's stopwatch cannot start, so its stored startTime stays null.
        repository.start(loaded)
        assertNull(repository.reload(loaded).startTime)
    }

    @Test
    fun transferToBookedHours() {
        val screen = screen()
        val events = screen.recordEvents()
        screen.startStopwatch()
        answerNameDialog(events, "Alpha")
        val row = screen.rows().single()

        // The transfer asks first, and its first button stops the stopwatch and navigates to
        // TrackHoursFragment with this stopwatch in the argument.
        row.requestTransfer()
        events.messages().filterIsInstance<ConfirmationDialogData>().single().buttons.first().action()

        assertFalse(row.running.get())
        assertNull(repository.reload(row.item!!).startTime)
        val navigation = events.filterIsInstance<NavigationEvent>().single().navigation as FragmentNavigation
        assertEquals(TrackHoursFragment::class.java, navigation.fragmentClass)
        assertEquals(row.item!!.dbId, (navigation.argument as TrackingOverviewData).createTrackingData!!.stopwatch!!.dbId)

        // Once archived, a transfer request is answered with a plain message dialog instead.
        repository.archive(row.item!!)
        row.requestTransfer()
        assertTrue(events.messages().last() is MessageDialogData)
    }
}
