/*
 * Extends MaterialCalendarView with a day mode and a week mode, each built from decorators and a
 * weekday-header formatter. Setting the absence days, the selected date or the mode stores the
 * value and calls refresh, which rebuilds the set for the current mode. Day mode greys weekends
 * and absence days, tints today's background, colours the selected date, and highlights that
 * date's header when it falls within the shown seven days. Week mode colours weekdays blue, and
 * only the headers of weekdays that are not absence days turn blue. The selected date starts as
 * today.
 */
package com.galtezo.troi.commons

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.data.observable.toDate
import app.di3.app
import android.graphics.drawable.ColorDrawable
import app.ui.ServiceLocator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter
import com.troi.app.R
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class TroiCalendar(context: Context, attributeSet: AttributeSet) : MaterialCalendarView(context, attributeSet) {
    /**
     * A null or empty list turns off absence styling in both AbsenceDecorator and
     * WeekdayFormatter.
     */
    var troiAbsenceDays : List<CalendarDay>? get() { return absenceDays }
        set(value) {
            absenceDays = value
            refresh()
        }
    private var absenceDays : List<CalendarDay>? = null

    var troiSelectedDate : CalendarDay? get() { return selectedDate }
        set(value) {
            selectedDate = value

            refresh()
        }
    private var selectedDate : CalendarDay? = null

    var troiSelectionMode : SelectionMode get() { return selectionMode }
        set(value) {
            selectionMode = value

            refresh()
        }
    private var selectionMode : SelectionMode = SelectionMode.DAY

    init {
        // Calls configureDayView directly because the default mode is DAY; the backing field is
        // set rather than the setter, so no refresh runs during construction.
        selectedDate = LocalDate.now().toDate()
        configureDayView()
    }

    // Class functions
    private fun configureWeekView() {
        // Clears every decorator first, so switching modes never leaves the other mode's
        // decorators stacked underneath.
        removeDecorators()
        setWeekDayFormatter(WeekdayFormatter())
        addDecorators(WeekendDecorator(), WeekdayDecorator(), AbsenceDecorator(), TodayDecorator())
    }

    /**
     * Runs after each setter: it marks the decorators for re-evaluation, then rebuilds the
     * decorators and header formatter for the current mode.
     */
    private fun refresh() {
        invalidateDecorators()
        updateView()
    }

    inner class HighlightedDayFormatter(private val highlightedDay: DayOfWeek?) : WeekDayFormatter {
        override fun format(dayOfWeek: DayOfWeek): CharSequence {
            // EE gives the short weekday name in the default locale, such as Mon in English.
            val formatter = DateTimeFormatter.ofPattern("EE")
            val weekDay = formatter.format(dayOfWeek)
            val formattedDate = SpannableString(weekDay)

            // A null highlightedDay never equals a DayOfWeek, so HighlightedDayFormatter(null)
            // leaves every header uncoloured.
            if (highlightedDay == dayOfWeek) {
                val span = ForegroundColorSpan(ContextCompat.getColor(app(), R.color.accentBlue))
                formattedDate.setSpan(span, 0, formattedDate.length, 0)
            }

            return formattedDate
        }
    }

    fun configureDayView() {
        removeDecorators()
        addDecorators(WeekendDecorator(), AbsenceDecorator(), TodayDecorator())
        setWeekDayFormatter(HighlightedDayFormatter(null))
        selectedDate?.let { selectedDate ->
            addDecorators(SelectedDecorator(selectedDate))
            // isInRange includes both ends, so this covers the seven days from currentDate to
            // currentDate plus 6. With currentDate on Monday the 6th, a selection on Thursday the
            // 9th colours the Thu header, while one on the 20th colours none.
            if (selectedDate.isInRange(currentDate, currentDate.date.plusDays(6).toDate())) {
                setWeekDayFormatter(HighlightedDayFormatter(selectedDate.date.dayOfWeek))
            }
        }
    }

    fun updateView() {
        // Any mode other than DAY, which can only be WEEK, gets the week configuration.
        if (selectionMode == SelectionMode.DAY) {
            configureDayView()
        } else {
            configureWeekView()
        }
    }

    // Helper classes
    enum class SelectionMode {
        DAY,
        WEEK
    }

    inner class TodayDecorator : DayViewDecorator {

        // Class attributes
        private val date : CalendarDay = CalendarDay.today()

        // Implementation of DayViewDecorator interface
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            // Today is captured when the decorator is built, so the tinted day moves only when the
            // decorators are rebuilt.
            return day == date
        }

        override fun decorate(view: DayViewFacade?) {
            view?.setBackgroundDrawable(ColorDrawable(ServiceLocator.intResources.getColor(R.color.accentBlue20)))
        }
    }

    inner class SelectedDecorator(private val date : CalendarDay) : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            return day == date
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(ForegroundColorSpan(ContextCompat.getColor(app(), R.color.accentBlue)))
        }
    }

    inner class AbsenceDecorator : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            // Matching uses CalendarDay equality against the list; a null or empty list decorates
            // nothing.
            troiAbsenceDays?.let { if (it.isNotEmpty()) return it.contains(day) }
            return false
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(ForegroundColorSpan(ContextCompat.getColor(app(), R.color.textInputGrey)))
        }
    }

    inner class WeekdayFormatter : WeekDayFormatter {
        override fun format(dayOfWeek: DayOfWeek): CharSequence {
            val formatter = DateTimeFormatter.ofPattern("EE")
            val weekDay = formatter.format(dayOfWeek)
            val formattedDate = SpannableString(weekDay)
            var isAbsenceDay = false

            troiAbsenceDays?.let {
                if (it.isNotEmpty()) {
                    // Maps the header to a date by offsetting currentDate by the ISO day number
                    // minus one (Monday 1 to Sunday 7). With currentDate on Monday the 6th,
                    // WEDNESDAY (3) gives the 8th, so this expects currentDate to be the Monday of
                    // the shown week.
                    val date = currentDate.date.plusDays(dayOfWeek.value.toLong() - 1).toDate()
                    isAbsenceDay = it.contains(date)
                }
            }

            // Weekend and absence headers keep the default text colour.
            if (dayOfWeek != DayOfWeek.SATURDAY && dayOfWeek != DayOfWeek.SUNDAY && !isAbsenceDay) {
                val span = ForegroundColorSpan(ContextCompat.getColor(app(), R.color.accentBlue))
                formattedDate.setSpan(span, 0, formattedDate.length, 0)
            }

            return formattedDate
        }
    }

    inner class WeekdayDecorator : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            // A null day passes both checks and counts as a weekday here, while WeekendDecorator
            // rejects it. For non-null days the two decorators split all days between blue and
            // grey.
            return day?.date?.dayOfWeek != DayOfWeek.SATURDAY && day?.date?.dayOfWeek != DayOfWeek.SUNDAY
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(ForegroundColorSpan(ContextCompat.getColor(app(), R.color.accentBlue)))
        }

    }

    inner class WeekendDecorator : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            return day?.date?.dayOfWeek == DayOfWeek.SATURDAY || day?.date?.dayOfWeek == DayOfWeek.SUNDAY
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(ForegroundColorSpan(ContextCompat.getColor(app(), R.color.textInputGrey)))
        }
    }
}
