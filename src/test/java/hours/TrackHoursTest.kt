/*
 * Drives the hours view models directly, without an activity. Bookings are stored first, then a
 * screen is opened through FragmentNavigation, and its items, texts and posted events are checked.
 * The private booking helper takes BillingHourRepository and TroiApi from the global Koin
 * container, so every test relies on the container HoursTestBase sets up. The drawer test follows
 * navigation step by step: selecting a favourite posts a navigation to the hours screen. That
 * navigation's argument, handed back to the hours screen, posts a second navigation to the booking
 * editor. The motivation test carries the remaining hours from the prompt to the editor in the
 * same way.
 */
package hours

import app.core.CloseDrawerEvent
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.TroiApi
import app.dravofen.BillingHourEditViewModel
import app.dravofen.EditTrackData
import app.dravofen.EditTrackViewModel
import app.dravofen.SingleDayItem
import app.dravofen.TimeTrackingViewModel
import app.dravofen.TrackedPositionItem
import app.dravofen.TrackingDayItem
import app.dravofen.TrackingOverviewData
import app.dravofen.TrackingPeriod
import app.timetracking.menu.FavouriteItem
import app.timetracking.menu.FeatureItem
import app.timetracking.menu.TimetrackingMenuViewModel
import com.galtezo.troi.feature.timetracking.dravofen.EditTrackFragment
import com.galtezo.troi.feature.timetracking.dravofen.MotivationFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import app.navigation.FragmentNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.threeten.bp.LocalDate
import testing.recordEvents

/** The drawer, the review by day and week, and the motivation prompt. */
class TrackHoursTest : HoursTestBase() {

    /**
     * Loads the position and stores the hours for that day, blocking on both calls so the booking
     * exists before any screen opens; a failing call throws here and fails the test.
     */
    private fun book(day: LocalDate, position: Int, hours: Double) {
        val koin = GlobalContext.get().koin
        koin.get<BillingHourRepository>().createOrUpdateBillingHour(koin.get<TroiApi>().loadCalculationPosition(position.toLong()).blockingGet(), day, hours).blockingAwait()
    }

    @Test
    fun daysAndWeeksShowTheirBookingsAgainstTheTarget() {
        // Using today keeps both bookings on the day the screen selects when it opens.
        val today = LocalDate.now()
        book(today, 1002, 2.5)
        book(today, 1101, 1.5)
        val model = FragmentNavigation(TrackHoursFragment::class.java).open<TimeTrackingViewModel>()
        // single() fails unless the day mode shows exactly one day item.
        val day = model.getItemsLiveData().filterIsInstance<TrackingDayItem>().single()
        assertEquals(2, day.getItemsLiveData().filterIsInstance<TrackedPositionItem>().size)
        // 2.5 plus 1.5 gives the 4 hours tracked; against the 8 in the text, 4 remain, and the
        // calendar total repeats the same pair.
        assertEquals("4 of 8 hours tracked", day.totalHoursText.get())
        assertEquals("4 hours to track", day.hoursToTrackText.get())
        assertEquals("4 / 8", model.calendarView.total.get())
        // a day of the next week: the same weekday is selected there, with its own bookings
        book(today.plusWeeks(1), 1002, 1.0)
        // Paging forward selects the same weekday a week later, whose only booking of 1.0 gives 1
        // / 8; paging back restores 4 / 8, so the total follows the selected date.
        model.calendarView.onNextClickListener.onClick(null)
        assertEquals("1 / 8", model.calendarView.total.get())
        model.calendarView.onPreviousClickListener.onClick(null)
        assertEquals("4 / 8", model.calendarView.total.get())

        // Index 1 switches to the week mode, which lists one day item per date.
        model.modeIndex.set(1)
        val week = model.getItemsLiveData().filterIsInstance<TrackingDayItem>()
        // The expected dates run Monday to Sunday: dayOfWeek.value is 1 for Monday, so on a
        // Wednesday (3) the start is today minus 2 days, and 0 to 6 days are added to it.
        assertEquals((0L..6L).map { today.minusDays(today.dayOfWeek.value - 1L).plusDays(it) }, week.map { it.date })
        // Only the target after the slash is asserted; the tracked figure before it is left
        // unchecked.
        assertTrue(model.calendarView.total.get()!!.endsWith(" / 40"))
    }

    @Test
    fun theDrawerOpensFeaturesAndFavourites() {
        val drawer = TimetrackingMenuViewModel()
        // Recording starts before initialize(), so events it posts are not missed.
        val events = drawer.recordEvents()
        drawer.initialize()
        assertEquals("Dana Demo", drawer.nameText.get())
        assertEquals(3, drawer.getItemsLiveData().filterIsInstance<FeatureItem>().size)
        val favourites = drawer.getItemsLiveData().filterIsInstance<FavouriteItem>()
        // The order matters: the last favourite is the one selected below and expected as position
        // 1101 in the editor.
        assertEquals(listOf("K- 1001", "K- 1101"), favourites.map { it.idLabel.get() })

        favourites.last().onSelected()
        // Selecting a favourite posts exactly one navigation, to the hours screen, alongside the
        // CloseDrawerEvent checked next.
        val overview = events.navigations().single()
        assertEquals(TrackHoursFragment::class.java, overview.fragmentClass)
        assertTrue(events.contains(CloseDrawerEvent))
        // the hours screen, once shown, opens the booking screen with the favourite preset
        val hours = overview.open<TimeTrackingViewModel>()
        val hoursEvents = hours.recordEvents()
        // The navigation's own argument is handed to the opened screen, which answers with a
        // single navigation to the editor preset with the favourite's position.
        hours.onArgumentsChanged(overview.argument)
        val editor = hoursEvents.navigations().single()
        assertEquals(EditTrackFragment::class.java, editor.fragmentClass)
        assertEquals(1101, (editor.argument as EditTrackData).calculationPosition?.id)
    }

    @Test
    fun theMotivationPromptBooksTheRemainingHours() {
        val motivation = FragmentNavigation(MotivationFragment::class.java,
            argument = EditTrackData(inputMode = TrackingPeriod.DAY, remainingHours = 5.5)).open<EditTrackViewModel>()
        val events = motivation.recordEvents()
        motivation.navigateToTrackHours()
        val overview = events.navigations().single()
        // The remaining hours travel inside createTrackingData, which the test then passes to the
        // editor as the hours screen would.
        assertEquals(5.5, (overview.argument as TrackingOverviewData).createTrackingData?.remainingHours)
        val editor = FragmentNavigation(EditTrackFragment::class.java,
            argument = (overview.argument as TrackingOverviewData).createTrackingData).open<BillingHourEditViewModel>()
        val day = editor.getItemsLiveData().filterIsInstance<SingleDayItem>().single()
        // 5.5 hours is split into 5 hours and 30 minutes on the single day item.
        assertEquals(5 to 30, day.hours.get() to day.minutes.get())
    }
}
