/*
 * Backs a time-tracking screen whose item list holds the calendar item followed by tracking day
 * items for the selected period. The tab index is mirrored into the calendar's view mode, and a
 * calendar date selection replaces the day items with one entry in day mode or seven in week mode.
 * Incoming arguments can preset mode and day and open the edit screen. After an edit reports a
 * save, the period's entries are rebuilt and billed hours reloaded.
 */
package app.dravofen

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.data.observable.fromDate
import app.data.observable.startOfWeek
import app.data.observable.toDate
import app.item.ListItem
import app.navigation.FragmentNavigation
import app.settings.UserSession
import app.ui.ServiceLocator
import app.viewmodel.ItemListHolder
import com.galtezo.troi.commons.TroiCalendar
import com.galtezo.troi.feature.timetracking.dravofen.EditTrackFragment
import com.galtezo.troi.feature.timetracking.dravofen.MotivationFragment
import com.troi.app.R
import kotlin.random.Random
import org.threeten.bp.LocalDate

class TimeTrackingViewModel : ItemListHolder() {
    val calendarState = ObservableField(ListItem(getItemsLiveData()))

    val tabTitles = listOf(
        ServiceLocator.textFormatter.getString(R.string.day),
        ServiceLocator.textFormatter.getString(R.string.week)
    )

    /**
     * Index 0 maps to day mode and any other index to week mode, matching the tab title order; the
     * callback fires only on later changes, once calendarView exists.
     */
    val modeIndex = ObservableInt(0).apply { addOnPropertyChangedCallback(CalendarModeCallback(this, this@TimeTrackingViewModel)) }

    private val dateListener = object : DravoFenCalendarViewModel.CalendarSelectionListener {
        override fun onDateSelected(date: LocalDate, mode: TroiCalendar.SelectionMode) {
            if (mode == TroiCalendar.SelectionMode.DAY) replaceDayEntry(date) else replaceWeekEntries(date)
        }
    }

    val calendarView = DravoFenCalendarViewModel(this, true, dateListener)

    class CalendarModeCallback(private val modeIndex: ObservableInt, private val owner: TimeTrackingViewModel) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, index: Int) {
            val position = modeIndex.get()
            owner.calendarView.viewMode.set(if (position == 0) TroiCalendar.SelectionMode.DAY else TroiCalendar.SelectionMode.WEEK)
        }
    }

    override fun onViewModelReady(o: Any?) {
        super.onViewModelReady(o)
        // The removals below only target TrackingDayItem, so the calendar item stays at the head
        // of the list.
        addItem(calendarView)
        calendarView.initDate(LocalDate.now())
    }

    private fun replaceDayEntry(date: LocalDate) {
        // Every TrackingDayItem is removed first so entries never stack; without a user the hours
        // default to 0.0.
        getItemsLiveData().filterIsInstance<TrackingDayItem>().forEach { getItemsLiveData().remove(it) }
        val user = UserSession.currentUserPref.get()
        addItem(TrackingDayItem(this, date, user?.getWorkingHoursForDay(date) ?: 0.0))
    }

    private fun replaceWeekEntries(date: LocalDate) {
        getItemsLiveData().filterIsInstance<TrackingDayItem>().forEach { getItemsLiveData().remove(it) }
        // Builds seven consecutive days from date, e.g. a Monday yields Monday through Sunday;
        // callers decide whether date is a week start.
        for (i in 0 until 7) {
            val day = date.plusDays(i.toLong())
            addItem(TrackingDayItem(this, day, UserSession.currentUserPref.get()?.getWorkingHoursForDay(day) ?: 0.0))
        }
    }

    override fun onArgumentsChanged(o: Any?) {
        super.onArgumentsChanged(o)
        val data = o as? TrackingOverviewData ?: return
        // The mode's ordinal becomes the tab index, and the change callback then sets the calendar
        // view mode.
        modeIndex.set(data.selectionMode.ordinal)
        calendarView.currentDay.set(data.selectedDay.toDate())
        calendarView.selectedDate.set(data.selectedDay.toDate())
        // The edit screen opens immediately only when creation data is present.
        data.createTrackingData?.let {
            navigate(FragmentNavigation(EditTrackFragment::class.java, callback = { result ->
                if (result is Boolean) reloadAfterSave(result)
            }, argument = it))
        }
    }

    fun openAddTrack() {
        // Without a current day, the add screen opens on the start of the current week.
        val day = calendarView.currentDay.get()?.date ?: LocalDate.now().startOfWeek()
        val data = EditTrackData(inputMode = TrackingPeriod.WEEK, day = day)
        navigate(FragmentNavigation(EditTrackFragment::class.java, callback = { result ->
            if (result is Boolean) reloadAfterSave(result)
        }, argument = data))
    }

    fun reloadAfterSave(saved: Boolean) {
        if (saved) {
            if (calendarView.viewMode.get() == TroiCalendar.SelectionMode.DAY) {
                val selected = calendarView.selectedDate.get()
                if (selected != null) replaceDayEntry(selected.fromDate())
            } else {
                val selected = calendarView.selectedDate.get()
                // Week mode rebuilds from the start of the selected date's week, so the seven
                // entries cover that whole week.
                if (selected != null) replaceWeekEntries(selected.fromDate().startOfWeek())
            }
            // Once billed hours load, nextInt draws 0..99, so values 0..10 give an 11 in 100
            // chance of the motivation screen, which receives those hours as remaining hours.
            calendarView.loadBilledHours { hours ->
                // Occasionally shows the motivation screen after saving in day mode
                if (Random.nextInt(0, 100) < 11 && calendarView.viewMode.get() == TroiCalendar.SelectionMode.DAY) {
                    val day = calendarView.selectedDate.get()!!.date
                    navigate(FragmentNavigation(MotivationFragment::class.java, argument = EditTrackData(inputMode = TrackingPeriod.DAY, day = day, remainingHours = hours)))
                }
            }
        }
    }
}
