package app.dravofen

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dashboard.chart.BillingHourRepository
import app.data.observable.fromDate
import app.data.observable.mediumDateFormatter
import app.data.observable.startOfWeek
import app.data.observable.subscribeFlowable
import app.data.observable.toDate
import app.item.LayoutType
import app.item.ListItem
import app.navigation.FragmentNavigation
import app.settings.UserSession
import app.ui.ServiceLocator
import app.ui.textFormatter
import app.viewmodel.BaseViewModel
import app.viewmodel.ItemListBindingItem
import com.galtezo.troi.commons.DatePickerFragment
import com.galtezo.troi.commons.TroiCalendar
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.troi.app.R
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.IsoFields

/**
 * The calendar header of the hour screens: one week at a time, the selected day (or its week) and
 * the hours booked on it against the user's target. Each day of the week shown gets a cell with
 * its booked hours against its target.
 */
class DravoFenCalendarViewModel(private val parent: BaseViewModel,
                                private val showHeader: Boolean,
                                private val listener: CalendarSelectionListener? = null) : ItemListBindingItem<Unit>() {

    interface CalendarSelectionListener {
        fun onDateSelected(date: LocalDate, mode: TroiCalendar.SelectionMode)
    }

    override val layoutId = R.layout.item_timetracking_calendar

    val viewMode = ObservableField(TroiCalendar.SelectionMode.DAY)
    /** the first day of the week shown */
    val currentDay = ObservableField<CalendarDay>(LocalDate.now().startOfWeek().toDate())
    val selectedDate = ObservableField<CalendarDay>(LocalDate.now().toDate())
    val enabled = ObservableBoolean(true)
    val days = ObservableField<List<CalendarDay>>(emptyList())
    val events = ObservableField(ListItem(getItemsLiveData(), LayoutType.GRID_LAYOUT, scrollEnabled = false, spanCount = 7))
    val weekLabel = ObservableField<String>()
    val header = ObservableField<String>()
    val total = ObservableField<String>()
    val unit = ObservableField<String>(textFormatter().getString(R.string.hour_abbreviation))
    val isLoading = ObservableBoolean(false)
    val isWeekRowVisible = showHeader
    val calendarDimension = ServiceLocator.dimensionResources().getDimension(
        if (showHeader) R.dimen.calendar_with_working_hours_height else R.dimen.calendar_without_working_hours_height)

    private val repository by lazy { getKoin().rootScope.get<BillingHourRepository>() }

    val onDateChangedListener = OnDateSelectedListener { _, date, _ ->
        if (enabled.get()) selectedDate.set(date) else selectedDate.notifyChange()
    }

    val onNextClickListener = View.OnClickListener { showWeek(1) }
    val onPreviousClickListener = View.OnClickListener { showWeek(-1) }

    init {
        for (i in 0L until 7L) addItem(CalendarDayItem(showHeader))
        updateLabels()
        currentDay.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateLabels()
                loadBilledHours {}
            }
        })
        selectedDate.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onSelectionChanged()
            }
        })
        viewMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onSelectionChanged()
            }
        })
    }

    /**
     * Shows the week of the date, selects the date and tells the listener, also when the date was
     * already selected.
     */
    fun initDate(date: LocalDate) {
        if (selectedDate.get() == date.toDate()) onSelectionChanged() else selectedDate.set(date.toDate())
    }

    /**
     * Loads the hours booked in the week shown into the day cells and the total of the selection,
     * then hands the hours still to book on the selection (target minus booked) to the callback.
     */
    fun loadBilledHours(callback: (Double) -> Unit) {
        val weekStart = currentDay.get()?.fromDate() ?: LocalDate.now().startOfWeek()
        scope.add(repository.getBillingHoursForWeek(weekStart).subscribeFlowable({ parent.handleError(it) }, { hours ->
            // Each day cell shows the hours booked on it against its target
            getItemsLiveData().filterIsInstance<CalendarDayItem>().forEachIndexed { index, item ->
                val day = weekStart.plusDays(index.toLong())
                item.hoursInput.set(hours.filter { it.date == day }.sumOf { it.billedHours }.formatHours())
                item.totalHours.set(UserSession.currentUserPref.get()?.getWorkingHoursForDay(day) ?: 0.0)
            }
            val selection = selectedDays()
            val booked = hours.filter { it.date in selection }.sumOf { it.billedHours }
            val target = selection.sumOf { UserSession.currentUserPref.get()?.getWorkingHoursForDay(it) ?: 0.0 }
            total.set(String.format(textFormatter().getString(R.string.calendar_tracked_hours), booked.formatHours(), target.formatHours()))
            callback(target - booked)
        }, loadingCounter = null, onLoading = { isLoading.set(it) }))
    }

    fun showDatePicker() {
        if (!enabled.get()) return
        parent.navigate(FragmentNavigation(DatePickerFragment::class.java, argument = selectedDate.get()?.fromDate(), callback = { date ->
            if (date is LocalDate) initDate(date)
        }))
    }

    private fun showWeek(weeks: Long) {
        // In day mode the same weekday of the new week is selected, which shows that week and
        // loads its hours, so the total stays that of the selected day
        val day = selectedDate.get()?.fromDate()
        if (viewMode.get() == TroiCalendar.SelectionMode.DAY && enabled.get() && day != null) {
            return selectedDate.set(day.plusWeeks(weeks).toDate())
        }
        val first = (currentDay.get()?.fromDate() ?: LocalDate.now().startOfWeek()).plusWeeks(weeks)
        currentDay.set(first.toDate())
        // In week mode the selection follows the week shown
        if (viewMode.get() == TroiCalendar.SelectionMode.WEEK && enabled.get()) selectedDate.set(first.toDate())
    }

    private fun selectedDays(): List<LocalDate> {
        val date = selectedDate.get()?.fromDate() ?: return emptyList()
        return if (viewMode.get() == TroiCalendar.SelectionMode.DAY) listOf(date) else (0L until 7L).map { date.startOfWeek().plusDays(it) }
    }

    private fun onSelectionChanged() {
        val date = selectedDate.get()?.fromDate() ?: return
        val mode = viewMode.get() ?: TroiCalendar.SelectionMode.DAY
        header.set(if (showHeader) date.format(mediumDateFormatter) else null)
        // A new week loads its hours through currentDay's callback
        if (date.startOfWeek().toDate() != currentDay.get()) currentDay.set(date.startOfWeek().toDate()) else loadBilledHours {}
        listener?.onDateSelected(if (mode == TroiCalendar.SelectionMode.DAY) date else date.startOfWeek(), mode)
    }

    private fun updateLabels() {
        val first = currentDay.get()?.fromDate() ?: return
        weekLabel.set(textFormatter().getString(R.string.calendar_week_abbr) + first.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
    }
}
